/*
 * On creation, shows activity_main and asks Presenter to fetch the feed file named after today's
 * date in yyyy-MM-dd form.
 */
package androidx.activity.core;

import android.os.Bundle;

import com.studio.vqco.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        diego();
    }

    public void diego() {

        // Obter a data de hoje
        SimpleDateFormat formatador = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the device's default time zone, so the file name follows the local calendar day.
        String dataFormatada = formatador.format(new Date());

        // Returns at once; Presenter receives the parsed response later through its callback.
        new Presenter(this).execute("https://ota.feed-host.example/testtxt/sport_info/" + dataFormatada + ".txt");
    }
}
