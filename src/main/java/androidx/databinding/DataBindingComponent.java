package androidx.databinding;

// As the data-binding compiler writes it
public interface DataBindingComponent {
}
