package androidx.activity.core;

import android.widget.Toast;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Presenter implements ApiRequest.ApiResponse {

    private DataCallback callback;

    private ComponentActivity activity;

    public Presenter(ComponentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String res) {
        List<MainItem> mainItems = new ArrayList<>();
        // "error" is ApiRequest's marker for a missing body. A real body that equals "error" is
        // handled the same way.
        if (res.equals("error")) {
            // Tratar o erro, como exibir uma mensagem de erro
            Toast.makeText(activity, "erro null", Toast.LENGTH_SHORT).show();
        } else {
            // A missing "data" key or a non-JSON body lands in the catch, and the list saved
            // earlier is kept.
            try {
                // Tentar analisar a resposta JSON
                JSONObject jsonRes = new JSONObject(res);

                // Suponha que o array "data" está presente no objeto JSON
                JSONArray dataArray = jsonRes.getJSONArray("data");

                // Itere sobre o array para acessar cada item
                for (int i = 0; i < dataArray.length(); i++) {
                    // An element that is not an object throws, which stops the whole parse, so
                    // nothing is saved.
                    JSONObject dataItem = dataArray.getJSONObject(i);

                    // Agora, você pode acessar os campos do objeto dentro do array
                    String ateam = dataItem.optString("ateam", "");
                    // Missing keys become "" and never null, so MyAdapter can split channelicon.
                    String aicon = dataItem.optString("aicon", "");
                    String bteam = dataItem.optString("bteam", "");
                    String bicon = dataItem.optString("bicon", "");
                    String channelicon = dataItem.optString("channelicon", "");
                    String levelicon = dataItem.optString("levelicon", "");
                    String stime = dataItem.optString("stime", "");
                    String back = dataItem.optString("back", "");
                    String logo = dataItem.optString("logo", "");
                    String video = dataItem.optString("video", "");

                    // Crie um MainItem com os dados obtidos
                    mainItems.add(new MainItem(ateam, aicon, bteam, bicon, channelicon, levelicon, stime, back, logo, video));

                    // This runs inside the loop, so with 3 items the callback fires 3 times,
                    // receiving the same list at 1, 2 and 3 entries.
                    if (callback != null) {
                        // Notificar o callback com a lista de itens obtida
                        callback.onDataReceived(mainItems);
                    }
                }

                // Overwrites the stored list even when "data" is empty, so an empty feed clears
                // the saved rows.
                SharedPreferencesManager.saveMainItems(activity, mainItems);

            } catch (Exception e) {
                // Se ocorrer uma exceção, a resposta não é um JSON válido
            }
        }
    }


    /**
     * Each call starts a new request, and its result comes back through onResponse.
     */
    public void execute(String apiUrl) {
        ApiRequest apirequest = new ApiRequest();
        apirequest.execute(apiUrl, this);
    }

    public interface DataCallback {
        void onDataReceived(List<MainItem> mainItems);
    }
}
