package androidx.activity.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.studio.vqco.R;

import java.util.List;

/**
 * Rows are built from game_item, whose views are found by the string tags "1" to "7".
 */
public class MyAdapter extends ArrayAdapter<MainItem> {

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.game_item, parent, false);
        }

        LinearLayout LinearlayoutView = convertView.findViewWithTag("1");
        // A recycled row still holds the icons of the item it showed before.
        LinearlayoutView.removeAllViews();

        // get current item to be displayed
        MainItem currentItem = getItem(position);

        // "" splits into one empty entry, so one image is still added; "a,b" gives two; "," gives
        // an empty array and skips the loop.
        String[] multiplo = currentItem.getChannelicon().split(","); // Separado por vírgula

        if (multiplo.length > 0) {
            // Loop através das strings
            for (String line : multiplo) {
                ImageView img1 = new ImageView(getContext());
                // Definindo os parâmetros de layout para a ImageView dentro do LinearLayout
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, ViewGroup.LayoutParams.MATCH_PARENT);

               img1.setScaleType(ImageView.ScaleType.FIT_XY);
                img1.setLayoutParams(layoutParams);
                // This returns the params object set just above; the margin is added to it and it
                // is set again.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img1.getLayoutParams();
                params.leftMargin = 20; // Margem esquerda em pixels
                img1.setLayoutParams(params);

                // Loads are tied to the parent's context and its lifecycle.
                Glide.with(parent.getContext())
                        .load(line)
                        .into(img1);

                 LinearlayoutView.addView(img1);
            }
        }

        // get the reference of ImageViews and textViews
        ImageView imageView = convertView.findViewWithTag("2");
        // Tag "2" is the level icon, "3" and "4" the team icons, "5" the start time, "6" and "7"
        // the team names.
        ImageView TeamA = convertView.findViewWithTag("3");
        ImageView TeamB = convertView.findViewWithTag("4");
        TextView txtTime = convertView.findViewWithTag("5");
        TextView TimeA = convertView.findViewWithTag("6");
        TextView TimeB = convertView.findViewWithTag("7");

        Glide.with(parent.getContext())
                .load(currentItem.getLevelicon())
                .into(imageView);

        Glide.with(parent.getContext())
                .load(currentItem.getAicon())
                .into(TeamA);

        Glide.with(parent.getContext())
                .load(currentItem.getBicon())
                .into(TeamB);

        // Define the text for the TextViews
        TimeB.setText(currentItem.getBteam());
        TimeA.setText(currentItem.getAteam());
        txtTime.setText(currentItem.getStime());

        // return the view
        return convertView;
    }

    /**
     * Resource id 0 works because getView inflates its own layout and never uses ArrayAdapter's
     * default view.
     */
    public MyAdapter(Context context, List<MainItem> list) {
        super(context, 0, list);
    }
}
