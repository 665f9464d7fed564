/*
 * Sends two invalid coupon codes back to back from CouponsExchangeActivity. It then checks that
 * each result dialog has closed once the main looper is moved two seconds past the point where
 * both are showing. The activity is started by class name from main and then taken up with next().
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** 券码兑换: each result dialog closes itself two seconds after it shows, however quickly they come. */
@RunWith(RobolectricTestRunner.class)
public class CouponsExchangeDialogTest extends AccountTestBase {

    @Test
    public void eachExchangeResultClosesAfterTwoSeconds() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        main.startActivity(new Intent().setClassName(main, "com.velvoto.titan.activity.CouponsExchangeActivity"));
        CouponsExchangeActivity exchange = (CouponsExchangeActivity) next();
        EditText code = exchange.findViewById(R.id.et_coupons_input);
        // No looper time passes between the two taps, so both requests are out before either
        // result arrives.
        for (String c : List.of("NOSUCH1", "NOSUCH2")) {   // two codes sent one right after the other
            code.setText(c);
            exchange.findViewById(R.id.tv_coupons_exchange).performClick();
        }
        idleUntil(() -> results().size() == 2);
        // Moves the main looper's clock forward 2000 ms. Each dialog's own close must have run by
        // then for the count below to be 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, results().stream().filter(Dialog::isShowing).count());
    }

    /** The exchange result dialogs shown so far. */
    private static List<Dialog> results() {
        // Result dialogs are told apart from other dialogs by holding a tv_exchange_fail view.
        // getShownDialogs still lists dialogs after they close, which is why isShowing is checked
        // afterwards.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tv_exchange_fail) != null).collect(Collectors.toList());
    }
}
