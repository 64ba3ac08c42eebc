// Stand-in for the lock-screen library's PIN fragment. In create mode (config c == 0) it hands the
// encoded code to the create listener j; in unlock mode it checks the typed code against the stored
// one (n) and calls the login listener k. Its keys are built in code: 1-9, the left button, 0, delete.
package y2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lockscreen.LockCallbacks;
import lockstate.LockException;
import lockstate.LockFactory;
import lockstate.LockRepository;

public class f_2 extends Fragment {

    public LockCallbacks.ResumeCallback j;
    public LockCallbacks.BackCallback k;
    public String n;
    public x2.a_2 o;
    public View.OnClickListener r;

    public TextView titleView;
    public TextView codeView;
    public final Button[] keys = new Button[10];
    public Button leftButton;
    public Button deleteButton;

    private final StringBuilder typed = new StringBuilder();

    public void d(x2.a_2 config) {
        this.o = config;
        if (titleView != null) {
            titleView.setText(config.b);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        titleView = new TextView(requireContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(o != null ? o.b : "");
        root.addView(titleView);
        codeView = new TextView(requireContext());
        codeView.setGravity(Gravity.CENTER);
        root.addView(codeView);
        for (int i = 0; i < 10; i++) {
            final char digit = (char) ('0' + i);
            keys[i] = new Button(requireContext());
            keys[i].setText(String.valueOf(digit));
            keys[i].setOnClickListener(v -> onKey(digit));
        }
        leftButton = new Button(requireContext());
        leftButton.setText("Left");
        leftButton.setVisibility(r != null ? View.VISIBLE : View.INVISIBLE);
        leftButton.setOnClickListener(v -> {
            if (r != null) {
                r.onClick(v);
            }
        });
        deleteButton = new Button(requireContext());
        deleteButton.setText("Del");
        deleteButton.setOnClickListener(v -> {
            if (typed.length() > 0) {
                typed.setLength(typed.length() - 1);
                showTyped();
            }
        });
        Button[][] rows = {{keys[1], keys[2], keys[3]}, {keys[4], keys[5], keys[6]},
                {keys[7], keys[8], keys[9]}, {leftButton, keys[0], deleteButton}};
        for (Button[] buttons : rows) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setGravity(Gravity.CENTER);
            for (Button b : buttons) {
                row.addView(b);
            }
            root.addView(row);
        }
        return root;
    }

    private void showTyped() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < typed.length(); i++) {
            dots.append('\u2022');
        }
        codeView.setText(dots);
    }

    private void onKey(char digit) {
        int length = o != null ? o.d : 4;
        if (typed.length() >= length) {
            return;
        }
        typed.append(digit);
        showTyped();
        if (typed.length() < length) {
            return;
        }
        String code = typed.toString();
        typed.setLength(0);
        showTyped();
        LockRepository repository = LockFactory.instance.manager.repository;
        try {
            if (o == null || o.c == 0) {
                String encoded = repository.encode(code);
                if (j != null) {
                    j.onCodeCreated(encoded);
                }
            } else if (repository.matches(code, n)) {
                if (k != null) {
                    k.onCodeInputSuccessful();
                }
            } else if (k != null) {
                k.onPinLoginFailed();
            }
        } catch (LockException e) {
            if (k != null) {
                k.onPinLoginFailed();
            }
        }
    }
}
