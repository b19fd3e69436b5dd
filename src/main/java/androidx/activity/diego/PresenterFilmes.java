package androidx.activity.diego;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the core ApiResponse because execute below uses the core ApiRequest; the diego
 * ApiRequest declares a different interface type.
 */
public class PresenterFilmes implements androidx.activity.core.ApiRequest.ApiResponse {

    private DataCallback callback;

    private ComponentActivity activity;

    public PresenterFilmes(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List<AppextraMainItem> mainItems = new ArrayList<>();
        // "error" stands for a non-200 response or a missing body.
        if (response.equals("error")) {
            // Handle the error, such as displaying an error message
            Toast.makeText(activity, "erro null", Toast.LENGTH_SHORT).show();
        } else {
            // Logs the full body at debug level.
            try {
                // Log the JSON string
                Log.d("API Response", response);

                // Parse the JSON response
                JSONObject jsonResponse = new JSONObject(response);

                // Access the "results" array within the JSON object
                JSONArray resultsArray = jsonResponse.getJSONArray("results");

                // Iterate over the array to access each movie object
                for (int i = 0; i < resultsArray.length(); i++) {
                    // An element that is not an object throws JSONException, so nothing is saved
                    // and the callback is not called.
                    JSONObject movieObject = resultsArray.getJSONObject(i);

                    // Access the fields of the movie object
                    String aicon = movieObject.optString("poster_path", "");
                    // The film keys (title, release_date) and the series keys (name,
                    // first_air_date) are both read; whichever are absent stay "".
                    String ateam = movieObject.optString("title", "");
                    String bteam = movieObject.optString("backdrop_path", "");
                    String cteam = movieObject.optString("overview", "");
                    String dteam = movieObject.optString("release_date", "");
                    String eteam = movieObject.optString("name", "");
                    String fteam = movieObject.optString("first_air_date", "");

                    // Create an AppextraMainItem object with the obtained data
                    AppextraMainItem movie = new AppextraMainItem(aicon, ateam, bteam, cteam, dteam, eteam, fteam);

                    // Add the movie object to the list
                    mainItems.add(movie);
                }

                // Salve a lista de filmes no SharedPreferences usando SharedFilmes
                SharedFilmes.saveMainItems(activity, mainItems, "filmes");
                // Notify the callback with the obtained data (AppextraMainItem list)
                if (callback != null) {
                    // Fires once, after saving, with the complete list.
                    callback.onDataReceived(mainItems);
                }
            } catch (JSONException e) {
                // Only JSONException is caught. A missing "results" ends up here and leaves the
                // stored list unchanged.
                e.printStackTrace();
                // Handle JSON exception during parsing
            }
        }
    }

    /**
     * Uses the core ApiRequest, whose callback type this class implements.
     */
    public void execute(String apiUrl) {
        // Make an asynchronous request using ApiRequest
        androidx.activity.core.ApiRequest apirequest = new androidx.activity.core.ApiRequest();
        apirequest.execute(apiUrl, this);
    }

    public interface DataCallback {
        void onDataReceived(List<AppextraMainItem> mainItems);
    }
}
