package androidx.activity.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.studio.vqco.R;

import java.util.List;

/**
 * Shows the saved MainItem rows in a ListView that is found by its tag "12" rather than by an id.
 */
public class Jogos extends Activity {
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflar o layout XML
        LayoutInflater inflater = getLayoutInflater();
        // With no parent given, the layout_ attributes on the XML root are not applied.
        View myLayout = inflater.inflate(R.layout.meuapp, null);

        // Use o layout inflado como a raiz da visualização
        setContentView(myLayout);

        // Busca o ListView pela tag a partir da raiz de conteúdo da activity
        listView = findViewById(android.R.id.content).findViewWithTag("12");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meuapp, parent, false);

        // Use findViewWithTag para encontrar o ListView pela tag
        ListView listView = view.findViewWithTag("12");

        return view;
    }

  /**
   * Takes a View so it can be bound as a click handler. It does nothing when R.id.linear is not in
   * the current layout.
   */
  public void onBotaoClicado(View view) {
        // Mostrar o LinearLayout após um clique no botão
        LinearLayout linearLayout = findViewById(R.id.linear);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);

            // Restaurar a lista armazenada no SharedPreferences
            setListFromSharedPreferences(this); // 'this' ou a activity atual
        }
    }

    /**
     * When nothing has been saved yet, the current adapter is left in place.
     */
    public void setListFromSharedPreferences(Context context) {
        // Obtenha a lista de itens pelo SharedPreferencesManager
        List<MainItem> mainItems = SharedPreferencesManager.getMainItems(context);

        // Certifique-se de que a lista não é nula antes de criar o adaptador
        if (mainItems != null) {
            // Crie o MyAdapter e associe-o ao ListView
            MyAdapter myAdapter = new MyAdapter(context, mainItems);
            listView.setAdapter(myAdapter);
        }
    }

    /**
     * Replaces the adapter on each call, so listView must already have been set by onCreate.
     */
    public void setList(List<MainItem> mainItems) {
        MyAdapter myAdapter = new MyAdapter(this, mainItems);
        listView.setAdapter(myAdapter);
    }
}
