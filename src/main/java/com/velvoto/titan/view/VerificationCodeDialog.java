/*
 * Builds the picture check as a DialogFragment. onCreateView binds the picture, input and error
 * views, wires the picture, cancel and OK buttons, and draws the first code. refreshCode picks
 * characters with SecureRandom, keeps them in code and draws them; check compares the trimmed
 * input with that field. The listener is taken from the host in onAttach, so a host that doesn't
 * implement CheckSuccessListener gets no callback, and onStart clears the window background so
 * only the inflated layout's own background shows.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvoto.titan.R;

import java.security.SecureRandom;

/**
 * Picture check shown before another SMS code is sent when codes were asked for too often: it
 * draws a random four-character code with noise; the right input closes the dialog and tells the
 * host activity (a CheckSuccessListener) to send the SMS; a wrong one shows an error and a new
 * picture. Tapping the picture gives a new one.
 */
public class VerificationCodeDialog extends DialogFragment {

    /**
     * Digits and letters with 0, 1, I, O, i, l and o left out; because check ignores case, a code
     * drawn as "aB3k" also accepts "AB3K".
     */
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int CODE_LENGTH = 4;
    /**
     * Bitmap size in raw pixels, not scaled by screen density; the ImageView decides how large it
     * appears.
     */
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;

    /**
     * One generator serves both the characters and all the noise: vertical jitter, tilt, colours
     * and lines.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Replaced on every refresh, so a code from an earlier picture never passes once a new one is
     * shown.
     */
    private String code;
    private ImageView ivCode;
    private EditText etCode;
    private TextView tvError;
    private CheckSuccessListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host activity implementing the interface is told of success; otherwise a right
        // answer just closes the dialog.
        if (context instanceof CheckSuccessListener) listener = (CheckSuccessListener) context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Asked for before the dialog shows its content, so no title bar sits above the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_verification_code_dialog, container, false);
        ivCode = (ImageView) view.findViewById(R.id.verification_code_image);
        etCode = (EditText) view.findViewById(R.id.verification_code_input);
        tvError = (TextView) view.findViewById(R.id.verification_code_error);
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCode();
            }
        });
        view.findViewById(R.id.verification_code_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.verification_code_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so spaces typed around the code don't make a right answer fail.
                check(etCode.getText().toString().trim());
            }
        });
        // Runs after ivCode is bound, since refreshCode sets the bitmap on it.
        refreshCode();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void check(String input) {
        // Case is ignored: a picture of "Xk7p" accepts "xK7P".
        if (code != null && code.equalsIgnoreCase(input)) {
            // The dialog closes before the host is told, so the host can show its next step
            // without the dialog on top.
            dismiss();
            if (listener != null) listener.onCheckSuccess();
        } else {
            tvError.setVisibility(View.VISIBLE);
            // A wrong guess clears the input and swaps in a new code, so each picture gets a
            // single attempt.
            etCode.setText("");
            refreshCode();
        }
    }

    private void refreshCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each of the CODE_LENGTH characters is drawn uniformly from CHARS, and repeats are
            // allowed.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        ivCode.setImageBitmap(drawCode(code));
    }

    private Bitmap drawCode(String text) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // Splits the width into length + 1 slots: 200 / 5 = 40, so the four characters start at x
        // = 20, 60, 100 and 140, leaving room on the right for the last glyph.
        float step = WIDTH / (float) (text.length() + 1);
        for (int i = 0; i < text.length(); i++) {
            paint.setColor(randomColor());
            canvas.save();
            float x = step * (i + 0.5f);
            // Baseline at 56 px plus 0 to 9 px of jitter, with the text size at 48 px.
            float y = HEIGHT * 0.7f + random.nextInt(HEIGHT / 8);
            // Tilts the character by -20 to 19 degrees about its own start point; save and restore
            // keep each tilt from carrying over to the next character.
            canvas.rotate(random.nextInt(40) - 20, x, y);
            canvas.drawText(String.valueOf(text.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        // Four lines are drawn after the text so they cross the characters.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines are always darker than the light grey
        // (238) background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }

    public interface CheckSuccessListener {
        void onCheckSuccess();
    }
}
