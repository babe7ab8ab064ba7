package com.nordevo.trainrunningstatuslive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.common.api.config.ConfigManager;
import com.common.api.storage.DataStore;
import com.nordevo.trainrunningstatuslive.farenew.FareDetailsActivityNew;
import com.nordevo.trainrunningstatuslive.home.activities.MainActivity;
import com.nordevo.trainrunningstatuslive.livestation.activities.LiveStationActivity;
import com.nordevo.trainrunningstatuslive.livestation.activities.LiveStationDetailsActivity;
import com.nordevo.trainrunningstatuslive.splash.ExitActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;

    // Serves each request the reply of the first key its URL holds, else a server error
    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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

    @After
    public void stop() {
        server.stop(0);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void launchStoresTheConfig() throws Exception {
        replies.put("It281y1F", CONFIG);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Dialog progress = dialog();
        assertTrue(progress instanceof ProgressDialog);
        await(() -> !progress.isShowing());
        assertEquals("K2", ConfigManager.getInstance().getKey(main, "key2"));
        assertEquals("/c/", ConfigManager.getInstance().getList(main, "fareenquiry").get(3));
    }

    @Test
    public void failedLaunchOffersRetryAndExit() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> dialog() instanceof AlertDialog);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> asked.stream().filter(url -> url.contains("It281y1F")).count() == 2 && dialog() instanceof AlertDialog);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(main::isFinishing);
    }

    @Test
    public void updateCheckPostsAndShowsNewerVersion() throws Exception {
        replies.put("apps/update", "{'versionCode':2,'message':'Version 2'}");
        Robolectric.setupActivity(MainActivity.class);
        await(() -> dialog() instanceof AlertDialog);
        assertEquals("Version 2", message());
        assertTrue(asked.stream().anyMatch(url -> url.contains("package=com.nordevo.trainrunningstatuslive")));
    }

    @Test
    public void storedUpdateShowsWithoutRequest() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("UpdatedAppConfig", "{'versionCode':3,'message':'Stored'}").commit();
        replies.put("It281y1F", CONFIG);
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("Stored", message());
        await(() -> asked.size() == 1);
        Thread.sleep(300);
        assertEquals(1, asked.size());
    }

    @Test
    public void menuOpensLinksAndSwitchesToHindi() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.pp);
        assertEquals(main.getString(R.string.pp_url), shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.rateUs);
        assertEquals("market://details?id=com.nordevo.trainrunningstatuslive", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.shareApp);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.nordevo.trainrunningstatuslive"));
        shadowOf(main).clickMenuItem(R.id.language);
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("hi", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("लाइव स्टेशन", MainActivity.instance.binding.liveStation.getText().toString());
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.onBackPressed();
        Dialog exit = dialog();
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        main.onBackPressed();
        dialog().findViewById(R.id.exit).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ExitActivity.class, started).create().get().isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.binding.liveStation.performClick();
        assertEquals(LiveStationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.binding.trainNum.setText("12951 Rajdhani");
        main.binding.src.setText("mmct");
        main.binding.dest.setText("ndls");
        main.binding.fare.performClick();
        Intent fare = shadowOf(main).getNextStartedActivity();
        assertEquals(FareDetailsActivityNew.class.getName(), fare.getComponent().getClassName());
        assertEquals("12951 Rajdhani MMCT NDLS", fare.getStringExtra("trainNum") + " " + fare.getStringExtra("src") + " " + fare.getStringExtra("dest"));
    }

    @Test
    public void stationSearchNeedsTwoLetters() {
        LiveStationActivity search = Robolectric.setupActivity(LiveStationActivity.class);
        search.stationSearchView.setQuery("ndls ", false);
        search.hoursSpinner.setSelection(1);
        search.findViewById(R.id.btn).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals("NDLS 4", details.getStringExtra("stationCode") + " " + details.getStringExtra("hr"));
        search.stationSearchView.setQuery("n", false);
        search.findViewById(R.id.btn).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Please enter a valid Station Code", message());
    }

    @Test
    public void stationBoardListsTrainsThenShowsErrorOnRetry() throws Exception {
        DataStore.getInstance().putString(app, "data", CONFIG);
        replies.put("/K2/StationCode/NDLS/hours/4/", "{'Trains':[{'Number':'12951','Name':'Rajdhani','Arrival':'08:32','Departure':'-'}]}");
        LiveStationDetailsActivity board = Robolectric.buildActivity(LiveStationDetailsActivity.class,
                new Intent(app, LiveStationDetailsActivity.class).putExtra("stationCode", "NDLS").putExtra("hr", "4")).setup().get();
        assertEquals("New Delhi-NDLS", board.toolbar.getSubtitle());
        await(() -> board.viewFlipper.getDisplayedChild() == 1);
        assertEquals(1, board.stationRecycler.getAdapter().getItemCount());
        replies.clear();
        board.findViewById(R.id.retry).performClick();
        await(() -> board.viewFlipper.getDisplayedChild() == 2);
    }

    @Test
    public void fareFollowsTheConcession() throws Exception {
        DataStore.getInstance().putString(app, "data", CONFIG);
        replies.put("fare/s/MMCT/d/NDLS/t/12951/c/NONE/k/K4", "{'Fares':[{'Class':'3A','Fare':1000}]}");
        replies.put("/c/SRCTZN/", "{'Fares':[{'Class':'3A','Fare':600}]}");
        FareDetailsActivityNew fare = Robolectric.buildActivity(FareDetailsActivityNew.class, new Intent(app, FareDetailsActivityNew.class)
                .putExtra("trainNum", "12951 Mumbai Rajdhani").putExtra("src", "MMCT").putExtra("dest", "NDLS")).setup().get();
        await(() -> fare.binding.fares.getText().toString().equals("3A: Rs. 1000"));
        fare.binding.concessionSpinner.setSelection(2);
        await(() -> fare.binding.fares.getText().toString().equals("3A: Rs. 600"));
        fare.binding.concessionSpinner.setSelection(3);
        await(() -> fare.binding.fares.getText().toString().equals("Could not load the fares"));
    }
}
