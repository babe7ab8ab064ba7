/*
 * Loads the raw stations resource into a code-to-name map on the first getInstance, then answers
 * name lookups from that map.
 */
package com.common.api.station;

import android.content.Context;

import com.nordevo.trainrunningstatuslive.R;

import java.util.*;

public class StationRepository {
    private static StationRepository instance;
    private final Map<String, String> names = new HashMap<>();

    private StationRepository(Context context) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.stations));
        while (scanner.hasNextLine()) {
            // Field 0 is the code and field 1 the name. A line without a comma throws, and a
            // repeated code keeps the last name read.
            String[] station = scanner.nextLine().split(",");
            names.put(station[0], station[1]);
        }
    }

    public static StationRepository getInstance(Context context) {
        if (instance == null) instance = new StationRepository(context);
        return instance;
    }

    public String getStationName(Context context, String code) {
        // Unknown codes give an empty string.
        return names.getOrDefault(code, "");
    }
}
