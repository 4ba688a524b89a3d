package f.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.TreeSet;

/**
 * Stand-in for the material dialog library, under the shortened names the app calls: a small
 * working dialog on android.app.AlertDialog with a title, a multi-choice list, a text input and
 * up to three buttons. Built and shown by its builder a_2.
 */
public class h_2 {

    public interface ButtonCallback {
        void a(h_2 dialog, b_2 which);
    }

    /**
     * Told of each change of the checked items; returns whether it is allowed, and this stand-in
     * keeps every change.
     */
    public interface MultiChoiceCallback {
        boolean a(h_2 dialog, Integer[] which, CharSequence[] items);
    }

    public interface InputCallback {
        void a(h_2 dialog, CharSequence input);
    }

    public final AlertDialog dialog;
    private final a_2 builder;
    private final TreeSet<Integer> selected = new TreeSet<>();
    private EditText input;

    h_2(final a_2 builder) {
        this.builder = builder;
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context).setTitle(builder.title).setCancelable(builder.L);
        if (builder.items != null) {
            boolean[] checked = new boolean[builder.items.length];
            for (Integer index : builder.P) {
                checked[index] = true;
                selected.add(index);
            }
            alert.setMultiChoiceItems(builder.items, checked, (d, which, isChecked) -> {
                if (isChecked) selected.add(which); else selected.remove(which);
                if (builder.H != null) builder.H.a(this, getSelectedIndices(), builder.items);
            });
        }
        if (builder.inputCallback != null) {
            input = new EditText(builder.context);
            input.setInputType(InputType.TYPE_CLASS_TEXT | builder.qa);
            input.setHint(builder.hint);
            input.setText(builder.prefill);
            if (builder.ra) {
                input.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        builder.inputCallback.a(h_2.this, s);
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
            }
            alert.setView(input);
        }
        dialog = alert.create();
        dialog.setCanceledOnTouchOutside(builder.M);
        for (b_2 which : b_2.values()) {
            if (builder.buttonText[which.ordinal()] != null) {
                dialog.setButton(which.which, builder.buttonText[which.ordinal()], (DialogInterface.OnClickListener) null);
            }
        }
    }

    private void show() {
        dialog.show();
        // Replaces the dialog's own handlers, which always close it, so that R decides.
        for (final b_2 which : b_2.values()) {
            a(which).setOnClickListener(v -> {
                ButtonCallback single = which == b_2.POSITIVE ? builder.A : which == b_2.NEGATIVE ? builder.B : null;
                if (single != null) single.a(this, which);
                if (builder.z != null) builder.z.a(this, which);
                if (builder.R) dialog.dismiss();
            });
        }
    }

    /**
     * The button view of the action.
     */
    public Button a(b_2 which) {
        return dialog.getButton(which.which);
    }

    public Integer[] getSelectedIndices() {
        return selected.toArray(new Integer[0]);
    }

    public EditText getInputEditText() {
        return input;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class a_2 {
        final Context context;
        final CharSequence[] buttonText = new CharSequence[3];
        CharSequence title;
        CharSequence[] items;
        CharSequence hint;
        CharSequence prefill;
        InputCallback inputCallback;

        /** Indices checked at start. */
        public Integer[] P = new Integer[0];
        /** Single-choice item callbacks; this stand-in lists multi-choice items only. */
        public Object E, G;
        public MultiChoiceCallback H;
        /** Positive and negative button callbacks. */
        public ButtonCallback A, B;
        /** Told of every button. */
        public ButtonCallback z;
        /** Input type flags of the text input. */
        public int qa;
        /** Buttons close the dialog; cancelable; canceled on a touch outside. */
        public boolean R = true, L = true, M = true;
        /** The input callback runs on every change of the text. */
        public boolean ra;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 f(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public a_2 b(int itemsRes) {
            items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public a_2 e(int positiveRes) {
            buttonText[b_2.POSITIVE.ordinal()] = context.getText(positiveRes);
            return this;
        }

        public a_2 d(int neutralRes) {
            buttonText[b_2.NEUTRAL.ordinal()] = context.getText(neutralRes);
            return this;
        }

        public a_2 c(int negativeRes) {
            buttonText[b_2.NEGATIVE.ordinal()] = context.getText(negativeRes);
            return this;
        }

        public a_2 a(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            inputCallback = callback;
            return this;
        }

        public h_2 b() {
            h_2 dialog = new h_2(this);
            dialog.show();
            return dialog;
        }
    }
}
