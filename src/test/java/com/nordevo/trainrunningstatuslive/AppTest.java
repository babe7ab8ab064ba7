package com.nordevo.trainrunningstatuslive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.common.api.storage.DataStore;
import com.nordevo.trainrunningstatuslive.farenew.FareDetailsActivityNew;
import com.nordevo.trainrunningstatuslive.home.activities.MainActivity;
import com.nordevo.trainrunningstatuslive.livestation.activities.LiveStationActivity;
import com.nordevo.trainrunningstatuslive.livestation.activities.LiveStationDetailsActivity;
import com.nordevo.trainrunningstatuslive.splash.ExitActivity;
import com.sun.net.httpserver.HttpServer;
import com.wrapper.sdk.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String CONFIG = "{'4th':'http://fare/','fareenquiry':['s/','/d/','/t/','/c/','/k/'],'key2':'K2','key4':'K4'}";
    final Map<String, String> replies = new ConcurrentHashMap<>();
    final List<String> asked = new CopyOnWriteArrayList<>();

    // Each request gets the reply of the first key that its URL or body holds, else an error
    @Before
    public void serve() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes());
            asked.add(request);
            byte[] reply = replies.keySet().stream().filter(request::contains).map(replies::get).findFirst().orElse("").getBytes();
            exchange.sendResponseHeaders(reply.length > 0 ? 200 : 500, reply.length > 0 ? reply.length : -1);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("api.proxy", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static MainActivity home() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    <T extends Activity> T open(Class<T> screen, Activity from) {
        return Robolectric.buildActivity(screen, shadowOf(from.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void launchFetchesTheConfigWithRetryAndExit() throws Exception {
        MainActivity main = home();
        await(() -> dialog() instanceof AlertDialog);
        replies.put("It281y1F", CONFIG);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> dialog() instanceof ProgressDialog && !dialog().isShowing());
        assertEquals(CONFIG, DataStore.getInstance().getString(main, "data"));
        DataStore.getInstance().putString(main, "data", "NA");
        replies.clear();
        main.onFetchConfirmed(null, 0);
        await(() -> dialog() instanceof AlertDialog);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(main::isFinishing);
    }

    @Test
    public void updateIsAskedOnceThenShownFromStore() throws Exception {
        replies.put("It281y1F", CONFIG);
        replies.put("package=com.nordevo.trainrunningstatuslive", "{'versionCode':2,'message':'Version 2'}");
        MainActivity main = home();
        await(() -> text(dialog().findViewById(android.R.id.message)).equals("Version 2"));
        dialog().dismiss();
        home();
        assertFalse(dialog().isShowing());
        Prefs.putLong(main, "getUpdateAppReminder", 0);
        home();
        assertTrue(dialog().isShowing());
        Thread.sleep(300);
        assertEquals(1, asked.stream().filter(url -> url.contains("apps/update")).count());
    }

    @Test
    public void languageMenuSwitchesToHindi() {
        shadowOf(home()).clickMenuItem(R.id.language);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("लाइव स्टेशन", text(MainActivity.instance.binding.liveStation));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = home();
        main.onBackPressed();
        dialog().findViewById(R.id.no).performClick();
        assertFalse(dialog().isShowing());
        main.onBackPressed();
        dialog().findViewById(R.id.exit).performClick();
        assertTrue(open(ExitActivity.class, main).isFinishing());
    }

    @Test
    public void liveStationBoardFromHome() throws Exception {
        replies.put("/K2/StationCode/NDLS/hours/4/", "{'Trains':[{'Number':'1','Name':'A','Arrival':'08:32','Departure':'-'}]}");
        MainActivity main = home();
        DataStore.getInstance().putString(main, "data", CONFIG);
        main.binding.liveStation.performClick();
        LiveStationActivity search = open(LiveStationActivity.class, main);
        search.stationSearchView.setQuery("n", false);
        search.findViewById(R.id.btn).performClick();
        assertEquals("Please enter a valid Station Code", text(dialog().findViewById(android.R.id.message)));
        search.stationSearchView.setQuery("ndls ", false);
        search.hoursSpinner.setSelection(1);
        search.findViewById(R.id.btn).performClick();
        LiveStationDetailsActivity board = open(LiveStationDetailsActivity.class, main);
        assertEquals("New Delhi-NDLS", board.toolbar.getSubtitle());
        await(() -> board.stationRecycler.getAdapter() != null && board.viewFlipper.getDisplayedChild() == 1);
        replies.clear();
        board.findViewById(R.id.retry).performClick();
        await(() -> board.viewFlipper.getDisplayedChild() == 2);
    }

    @Test
    public void fareFromHomeFollowsTheConcession() throws Exception {
        replies.put("fare/s/MMCT/d/NDLS/t/12951/c/NONE/k/K4", "{'Fares':[{'Class':'3A','Fare':1000}]}");
        replies.put("/c/SRCTZN/", "{'Fares':[{'Class':'3A','Fare':600}]}");
        MainActivity main = home();
        DataStore.getInstance().putString(main, "data", CONFIG);
        main.binding.trainNum.setText("12951 Mumbai Rajdhani");
        main.binding.src.setText("MMCT");
        main.binding.dest.setText("NDLS");
        main.binding.fare.performClick();
        FareDetailsActivityNew fare = open(FareDetailsActivityNew.class, main);
        await(() -> text(fare.binding.fares).equals("3A: Rs. 1000"));
        fare.binding.concessionSpinner.setSelection(2);
        await(() -> text(fare.binding.fares).equals("3A: Rs. 600"));
        fare.binding.concessionSpinner.setSelection(3);
        await(() -> text(fare.binding.fares).equals("Could not load the fares"));
    }
}
