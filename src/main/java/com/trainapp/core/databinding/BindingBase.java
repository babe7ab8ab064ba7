/*
 * Base for the hand-written bindings. It tags the root view with the binding and disables all
 * binding work, so there are no variables, observed fields or pending bindings.
 */
package com.trainapp.core.databinding;

import android.view.View;

import androidx.databinding.*;

public abstract class BindingBase extends ViewDataBinding {
    BindingBase(DataBindingComponent component, View root) {
        // Zero local observable fields.
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any id, reporting every variable as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
