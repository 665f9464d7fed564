package com.velvoto.titan.mvvm.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvoto.titan.mvvm.base.MyResult;
import com.velvoto.titan.mvvm.entity.Errors;

import org.junit.Test;

/**
 * Every tip reply goes through codeJugement: only code 200 hands its content on, any other code
 * becomes a failure with the server's message (which the screens toast).
 */
public class CodeJugementTest {

    @Test
    public void onlyCode200PassesContentOnElseTheServerMessageFails() {
        MyResult<String> ok = CommonExtKt.codeJugement(200, "content", null).blockingFirst();
        assertTrue(ok instanceof MyResult.Success);
        assertEquals("content", ((MyResult.Success<String>) ok).getData());

        MyResult<String> refused = CommonExtKt.codeJugement(500, "content", "T币不足").blockingFirst();
        assertTrue(refused instanceof MyResult.Failure);
        Throwable error = ((MyResult.Failure) refused).getError();
        assertTrue(error instanceof Errors.ResultsErrorInfo);
        assertEquals("T币不足", error.getMessage());
    }
}
