// Stand-in for the GDPR consent dialog library: the consent dialog. It names the setup's networks
// and policy, offers personalised or non-personalised ads (and declining when the setup allows
// it), stores the answer through the manager and tells the activity (ha.a_2.b_2.i, changed).
package ha;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.michaelflisar.gdprdialog.GDPRNetwork;
import com.michaelflisar.gdprdialog.GDPRSetup;

public final class d_2 extends DialogFragment {
    /** Version of the consent text stored with each answer. */
    static final int VERSION = 1;

    public static d_2 a(int location) {
        d_2 dialog = new d_2();
        Bundle args = new Bundle();
        args.putInt("location", location);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GDPRSetup setup = a_2.a().f;
        StringBuilder text = new StringBuilder("This app and its partners use data from your device to show ads.");
        if (setup != null && setup.m && !setup.networks.isEmpty()) {
            text.append("\n\nPartners:");
            for (GDPRNetwork network : setup.networks) {
                if (network != null) {
                    text.append("\n").append(network.name).append(" (").append(network.type).append(")");
                }
            }
        }
        if (setup != null && setup.a != null) {
            text.append("\n\nPrivacy policy: ").append(setup.a);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle("Your privacy")
                .setMessage(text)
                .setPositiveButton("Personalised ads", (d, w) -> answer(4))
                .setNeutralButton("Non-personalised ads", (d, w) -> answer(3));
        if (setup != null && setup.c) {
            builder.setNegativeButton("Decline", (d, w) -> answer(2));
        }
        setCancelable(setup == null || setup.f);
        return builder.create();
    }

    /** Stores the answer (a consent value 1..5) and tells the activity. */
    void answer(int consent) {
        int location = requireArguments().getInt("location", 1);
        ha.b_2 state = new ha.b_2(consent, location, System.currentTimeMillis(), VERSION);
        a_2.a().b(state);
        if (getActivity() instanceof a_2.b_2) {
            ((a_2.b_2) getActivity()).i(state, true);
        }
    }
}
