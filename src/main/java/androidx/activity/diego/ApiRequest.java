/*
 * Downloads a URL's body over HTTPS off the main thread and returns the text through an
 * ApiResponse callback on the main thread. execute starts a new APIConnector for each request.
 * onPostExecute replaces a null result with the literal "error", so the callback never gets null.
 * A non-200 status gives "error", and an exception gives the text read up to that point, possibly
 * empty.
 */
package androidx.activity.diego;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ApiRequest {

    public void execute(String url, ApiResponse apiresponse) {
        // Each call needs its own connector because an AsyncTask instance can only be executed
        // once.
        APIConnector apiConnector = new APIConnector(apiresponse);
        apiConnector.execute(url);
    }

    public class APIConnector extends AsyncTask<String, Void, String> {

        private ApiResponse apiResponse;

        public APIConnector(ApiResponse apiresponse) {
            apiResponse = apiresponse;
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpsURLConnection httpsURLConnection = null;
            StringBuffer stringBuffer = new StringBuffer();

            try {
                URL url = new URL(strings[0]);
                httpsURLConnection = (HttpsURLConnection) url.openConnection();
                // A wait of more than 5000 ms for data throws, and the catch block then handles
                // it.
                httpsURLConnection.setReadTimeout(5000);
                httpsURLConnection.setDoInput(true);

                int retorno = httpsURLConnection.getResponseCode();

                // Statuses other than 200, including 201 or 204, return null, which onPostExecute
                // turns into "error".
                if (retorno == HttpsURLConnection.HTTP_OK) {
                    InputStream is = httpsURLConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String linha = "";
                    // Line terminators are dropped and not re-added, so "x\ny" comes back as "xy".
                    while ((linha = reader.readLine()) != null) {
                        stringBuffer.append(linha);
                    }
                    return stringBuffer.toString();
                }
                return null;

            } catch (Exception e) {
                Log.e("erro", e.toString());
            } finally {
                // Runs after the body return, after the null return and after an exception alike.
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
            }
            // Em caso de exceção, devolve o que foi lido até então
            return stringBuffer.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Called on the main thread once doInBackground has finished.
            if (s != null) {
                apiResponse.onResponse(s);
            } else {
                apiResponse.onResponse("error");
            }
        }
    }

    // Define a interface dentro da classe ApiRequest
    public interface ApiResponse {
        public void onResponse(String res);
    }
}
