/*
 * Robolectric tests that drive the app's screens against a local HTTP server. Each test registers
 * replies keyed by a fragment of the expected request. The server answers with the first reply
 * whose key occurs in the request URI or body, and otherwise with status 500 and an empty body.
 * The api.proxy property routes every app request there. await polls a condition while advancing
 * the main looper, so Volley deliveries and dialogs take effect.
 */
package com.nordevo.trainrunningstatuslive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.common.api.storage.DataStore;
import com.nordevo.trainrunningstatuslive.farenew.*;
import com.nordevo.trainrunningstatuslive.home.activities.*;
import com.nordevo.trainrunningstatuslive.livestation.activities.*;
import com.nordevo.trainrunningstatuslive.splash.*;
import com.sun.net.httpserver.HttpServer;
import com.wrapper.sdk.Prefs;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Single-quoted JSON, which org.json accepts. The tests below expect "f/", the fareenquiry
     * letters, K2 and K4 to appear in the fare and live station URLs.
     */
    static final String CONFIG = "{'4th':'f/','fareenquiry':['s','d','t','c','k'],'key2':'K2','key4':'K4'}";
    /**
     * Concurrent because the server thread reads it while test code writes it.
     */
    final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes());
            // When several keys match, the map's iteration order decides which reply is sent.
            byte[] reply = replies.keySet().stream().filter(request::contains).map(replies::get).findFirst().orElse("").getBytes();
            // An empty reply gets 500, so Volley reports an error. A length of 0 means a chunked
            // body of any size.
            exchange.sendResponseHeaders(reply.length > 0 ? 200 : 500, 0);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // App URLs are appended to this prefix, so each one becomes a path on the local server.
        System.setProperty("api.proxy", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 999 rounds of about 10 ms each, roughly ten seconds, before the final assertion
        // fails.
        for (int i = 0; i < 999 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling the main looper delivers the callbacks that Volley posts from its network
            // threads.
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

    static <T extends Activity> T open(Class<T> screen, Activity from) {
        // Builds the screen from the intent the previous screen started last, so the extras set by
        // MainHandler reach it.
        return Robolectric.buildActivity(screen, shadowOf(from.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void launchFetchesTheConfigWithRetry() throws Exception {
        MainActivity main = home();
        // No config reply is registered and nothing is stored, so the failed fetch shows the retry
        // dialog.
        await(() -> dialog() instanceof AlertDialog);
        replies.put("It281y1F", CONFIG);
        // button1 is the positive Retry button; the next fetch is expected to get CONFIG and store
        // it.
        dialog().findViewById(android.R.id.button1).performClick();
        await(() -> CONFIG.equals(DataStore.getInstance().getString(main, "data")) && !dialog().isShowing());
    }

    @Test
    public void updateIsAskedOnceThenShownFromStore() throws Exception {
        replies.put("It281y1F", CONFIG);
        replies.put("package=com.nordevo", "{'versionCode':2,'message':'Version 2'}");
        MainActivity main = home();
        // Version 2 must exceed the installed version code for this dialog to appear.
        await(() -> text(dialog().findViewById(android.R.id.message)).equals("Version 2"));
        dialog().dismiss();
        // An immediate second launch is expected to show no new dialog.
        home();
        assertFalse(dialog().isShowing());
        // Resetting this stored long to 0 is expected to let the next launch ask again.
        Prefs.putLong(main, "getUpdateAppReminder", 0);
        home();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void languageMenuSwitchesToHindi() {
        shadowOf(home()).clickMenuItem(R.id.language);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // Running the looper lets the language change finish before the current MainActivity is
        // read through its static instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("लाइव स्टेशन", text(MainActivity.instance.binding.liveStation));
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = home();
        main.onBackPressed();
        // The exit view in the back dialog is expected to start ExitActivity, which finishes as
        // soon as it is created.
        dialog().findViewById(R.id.exit).performClick();
        assertTrue(open(ExitActivity.class, main).isFinishing());
    }

    @Test
    public void liveStationBoardFromHome() throws Exception {
        // The expected URL fragment joins K2 from CONFIG with the station code and the hours
        // choice.
        replies.put("K2/StationCode/NDLS/hours/4/", "{'Trains':[{'Number':'1','Name':'A','Arrival':'08:32','Departure':'-'}]}");
        MainActivity main = home();
        DataStore.getInstance().putString(main, "data", CONFIG);
        main.binding.liveStation.performClick();
        LiveStationActivity search = open(LiveStationActivity.class, main);
        // The trailing space and lower case are expected to be normalized to NDLS.
        search.stationSearchView.setQuery("ndls ", false);
        search.hoursSpinner.setSelection(1);
        search.findViewById(R.id.btn).performClick();
        LiveStationDetailsActivity board = open(LiveStationDetailsActivity.class, main);
        assertEquals("New Delhi-NDLS", board.toolbar.getSubtitle());
        await(() -> board.viewFlipper.getDisplayedChild() == 1);
        // With no replies left, the retry gets 500, so the board must switch to child 2.
        replies.clear();
        board.retry(null);
        await(() -> board.viewFlipper.getDisplayedChild() == 2);
    }

    @Test
    public void fareFromHomeFollowsTheConcession() throws Exception {
        // Expected fare URL: the "4th" base, then each fareenquiry letter before source,
        // destination, train code, concession and key. Only "12951" of the typed train text
        // remains.
        replies.put("f/sMMCTdNDLSt12951cNONEkK4", "{'Fares':[{'Class':'3A','Fare':1000}]}");
        // Matches any fare request carrying this concession code, which after the spinner change
        // replaces NONE.
        replies.put("cSRCTZN", "{'Fares':[{'Class':'3A','Fare':600}]}");
        MainActivity main = home();
        DataStore.getInstance().putString(main, "data", CONFIG);
        main.binding.trainNum.setText("12951 Mumbai Rajdhani");
        main.binding.src.setText("mmct ");
        main.binding.dest.setText("NDLS");
        main.binding.fare.performClick();
        FareDetailsActivityNew fare = open(FareDetailsActivityNew.class, main);
        await(() -> text(fare.binding.fares).equals("3A: Rs. 1000"));
        // Position 2 is expected to select the concession with code SRCTZN and trigger a new fare
        // request.
        fare.binding.concessionSpinner.setSelection(2);
        await(() -> text(fare.binding.fares).equals("3A: Rs. 600"));
    }
}
