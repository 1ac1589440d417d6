/*
 * Lets the user type a line of text, style it and hand a picture of it to the filter activity.
 * Bold, italic and underline are toggle flags, alongside a colour, a font chosen from the asset
 * fonts and a size taken from a seek bar. Each toolbar click flips one flag and then rebuilds the
 * EditText typeface from all flags, and the spinner reapplies the chosen font with the same flags.
 * Done renders the EditText to a bitmap, crops its transparent edges and passes it to
 * SingletonHelper's filterActivity before closing; with empty text, Done just closes.
 */
package colorful.filter.studio.activities;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.SeekBar;

import colorful.filter.studio.MainBaseApplication;
import colorful.filter.studio.R;
import colorful.filter.studio.adapter.FontAdapter;
import colorful.filter.studio.databinding.ActivityTextBinding;
import colorful.filter.studio.helpers.BitmapHelper;
import colorful.filter.studio.helpers.ResourceHelper;
import colorful.filter.studio.helpers.SingletonHelper;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;

public class TextActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ActivityTextBinding binding;
    boolean isItalic;

    boolean isBolder;
    boolean isUnderline;
    /**
     * Index 0 holds null for the "None" entry; later entries line up with the font names shown in
     * the spinner.
     */
    ArrayList<Typeface> listTypeface;
    /**
     * Seeds the colour picker, so it reopens on the last confirmed colour.
     */
    int currentColor = Color.WHITE;
    /**
     * Paint flags captured before any underline is added, so turning underline off restores
     * exactly these flags.
     */
    int iCurrentPaint;
    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_text);



        binding.tvCancel.setOnClickListener(v-> {

            onBackPressed();
        });

        binding.AviaryAppCompatButtonDone.setOnClickListener(v-> {


            // Empty text produces no bitmap; the screen simply closes.
            if(binding.editText.getText().length() <= 0) {
                onBackPressed();
            } else {


                // The cursor is hidden first so it is not drawn into the captured bitmap.
                binding.editText.setCursorVisible(false);

                Bitmap textBitmap = BitmapHelper.CropBitmapTransparency(BitmapHelper.getViewBitmap(binding.editText));

                // A null or finished filter activity throws here; the error is ignored and the
                // screen still closes.
                try {
                    SingletonHelper.getInstance().filterActivity.onResultTextBitmap(textBitmap);
                } catch (Exception e) {
                    // do nothing
                }

                onBackPressed();
            }



        });

        binding.ivBold.setOnClickListener(this);
        binding.ivItalic.setOnClickListener(this);
        binding.ivUnderline.setOnClickListener(this);
        binding.ivColor.setOnClickListener(this);

        // Grey tint marks a style as off; onClick switches it to white on a grey background when
        // on.
        binding.ivBold.setColorFilter(color(R.color.gray_color));
        binding.ivItalic.setColorFilter(color(R.color.gray_color));
        binding.ivUnderline.setColorFilter(color(R.color.gray_color));

        iCurrentPaint = binding.editText.getPaintFlags();

        // The progress is set before the listener is attached, so 35 is not pushed to the text
        // size until the user moves the bar.
        binding.textSeekBar.setMax(100);
        binding.textSeekBar.setProgress(35);

        binding.textSeekBar.setOnSeekBarChangeListener(this);

        ArrayList<String> listFonts = ResourceHelper.getListFont(this);
        ArrayList<String> listFontName = new ArrayList<>();

        listTypeface = new ArrayList<>();

        for (int i = 0; i < listFonts.size(); i++) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + listFonts.get(i));
            listTypeface.add(typeface);
            // The display name is the file name up to its first dot, e.g. "Lobster.ttf" becomes
            // "Lobster"; a name with no dot makes indexOf return -1 and substring throw.
            listFontName.add(listFonts.get(i).substring(0, listFonts.get(i).indexOf(".")));
        }

        // Inserting at index 0 in both lists keeps them aligned, so spinner position i maps to
        // listTypeface.get(i).
        listFontName.add(0, "None");
        listTypeface.add(0, null);

        FontAdapter adapter = new FontAdapter(this, R.layout.item_font, R.id.tvFontName,
                listFontName, listTypeface);
        binding.spinner.setAdapter(adapter);

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The style bits are ORed, so bold plus italic gives 1 | 2 = 3,
                // Typeface.BOLD_ITALIC; a null typeface falls back to the default family in that
                // style.
                binding.editText.setTypeface(listTypeface.get(i), (isBolder ? Typeface.BOLD : 0) | (isItalic ? Typeface.ITALIC : 0));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @SuppressWarnings("deprecation")
    public int color(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getColor(id);
        }
        else {
            return getResources().getColor(id);
        }
    }

    @Override
    public void onClick(View view) {

        // Clicks on ivColor fall through to the typeface rebuild as well, which reapplies the
        // current flags unchanged.
        switch (view.getId()) {

            case R.id.ivBold:
                isBolder = !isBolder;

                if(isBolder) {
                    view.setBackgroundColor(color(R.color.gray_color));
                    binding.ivBold.setColorFilter(Color.WHITE);
                }
                else {
                    view.setBackgroundResource(0);
                    binding.ivBold.setColorFilter(color(R.color.gray_color));
                }

                break;

            case R.id.ivItalic:
                isItalic = !isItalic;

                if(isItalic) {
                    view.setBackgroundColor(color(R.color.gray_color));
                    binding.ivItalic.setColorFilter(Color.WHITE);
                }
                else {
                    view.setBackgroundResource(0);
                    binding.ivItalic.setColorFilter(color(R.color.gray_color));
                }

                break;

            case R.id.ivUnderline:
                isUnderline = !isUnderline;

                if(isUnderline) {
                    binding.ivUnderline.setColorFilter(Color.WHITE);
                    view.setBackgroundColor(color(R.color.gray_color));
                    // The underline flag is ORed onto the saved flags rather than the current
                    // ones, so toggling never accumulates other changes.
                    binding.editText.setPaintFlags(iCurrentPaint | Paint.UNDERLINE_TEXT_FLAG);
                }
                else {
                    view.setBackgroundResource(0);

                    binding.ivUnderline.setColorFilter(color(R.color.gray_color));
                    binding.editText.setPaintFlags(iCurrentPaint);
                }

                break;

            case R.id.ivColor:

                // The live selection listener is empty, so the text colour changes only when the
                // positive button confirms a choice.
                ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .initialColor(currentColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(8)
                        .setOnColorSelectedListener(selectedColor -> {

                        })
                        .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {

                            currentColor = selectedColor;
                            binding.editText.setTextColor(selectedColor);
                        })
                        .setNegativeButton("cancel", (dialog, which) -> {
                        })
                        .lightnessSliderOnly()
                        .build()
                        .show();

                break;
        }

        // Creating the typeface with NORMAL keeps the current family but drops its style, so the
        // flags below fully decide bold and italic.
        Typeface tf=Typeface.create(binding.editText.getTypeface(),Typeface.NORMAL);

        if(isBolder && isItalic)
            binding.editText.setTypeface(tf, Typeface.BOLD_ITALIC);
        else if(isBolder)
            binding.editText.setTypeface(tf, Typeface.BOLD);
        else if(isItalic)
            binding.editText.setTypeface(tf, Typeface.ITALIC);
        else
            binding.editText.setTypeface(tf, Typeface.NORMAL);

        binding.editText.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress runs 0 to 100 and is used directly as the text size in sp; 0 makes the text
        // invisible.
        binding.editText.setTextSize(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the application reports no current activity while this
        // screen is paused.
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }
}
