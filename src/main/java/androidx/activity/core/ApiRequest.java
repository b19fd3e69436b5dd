/*
 * Fetches a URL's body over HTTPS on a background thread and passes the text to a callback on the
 * main thread. execute wraps the callback in a fresh APIConnector and starts it. doInBackground
 * reads the body, and onPostExecute turns a null result into the literal "error" before calling
 * onResponse, so the callback never receives null. A non-200 status becomes "error", while an
 * exception yields whatever text was read so far, which may be empty.
 */
package androidx.activity.core;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ApiRequest {

    public void execute(String url, ApiResponse apiresponse) {
        // A new APIConnector is made per call because an AsyncTask instance can be executed only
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
                // Bounds each wait for incoming data to 5000 ms; a stall longer than that throws
                // and lands in the catch block.
                httpsURLConnection.setReadTimeout(5000);
                httpsURLConnection.setDoInput(true);

                int retorno = httpsURLConnection.getResponseCode();

                // Any status other than 200, including other 2xx codes, returns null, which
                // onPostExecute maps to "error".
                if (retorno == HttpsURLConnection.HTTP_OK) {
                    InputStream is = httpsURLConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    String linha = "";
                    // readLine strips line endings and none are added back, so a body of "a\nb"
                    // arrives as "ab".
                    while ((linha = reader.readLine()) != null) {
                        stringBuffer.append(linha);
                    }
                    return stringBuffer.toString();
                }
                return null;

            } catch (Exception e) {
                Log.e("erro", e.toString());
            } finally {
                // Runs on all three exits: the body return, the null return and the exception
                // path.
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
            // onPostExecute runs on the main thread, so the callback may touch views directly.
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
