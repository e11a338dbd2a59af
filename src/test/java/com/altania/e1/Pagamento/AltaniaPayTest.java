/*
 * Drives AltaniaPay against the transaction stub under Robolectric. After each call the test waits
 * for the controller thread and drains the main looper, so every handler message has been recorded
 * in erros as "what obj" before the asserts run.
 */
package com.altania.e1.Pagamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.altania.e1.Pagamento.Controller.AltaniaPayController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AltaniaPayTest {

    private final AltaniaPay pay = new AltaniaPay();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> erros = new ArrayList<>();
    /**
     * The callback returns true from add, so the message counts as handled. Results are only
     * collected after the main looper is idled.
     */
    private final Handler errorhandler = new Handler(Looper.getMainLooper(), msg -> erros.add(msg.what + " " + msg.obj));

    //O controller roda na sua própria thread: espera por ela antes de entregar as mensagens
    private void aguarda() throws InterruptedException {
        // getAllStackTraces lists only live threads, so controllers that have already finished are
        // skipped and join never blocks on them.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof AltaniaPayController) t.join();
        // Robolectric holds main-looper messages until idle, so without this the errorhandler
        // would never run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void transacoesAprovadasEConfirmadas() throws InterruptedException {
        // Each call is awaited before the next. The stub keeps one pending transaction across all
        // instances, so an overlapping call could find the previous one still unconfirmed and
        // fail.
        pay.iniciarPagamentoDebito("10,00", context, errorhandler);
        aguarda();
        pay.iniciarPagamentoDebito("1.234,56", context, errorhandler);
        aguarda();
        pay.inciarPagamentoCredito("25,90", 1, context, errorhandler);
        aguarda();
        pay.iniciarCancelamentoVenda("25,90", context, errorhandler);
        aguarda();
        pay.iniciarOperacaoAdministrativa(context, errorhandler);
        aguarda();
        // An empty list means every call got result 0, because any other result would have posted
        // a message.
        assertEquals(new ArrayList<String>(), erros);
    }

    @Test
    public void valorInvalidoVaiParaErrorhandler() throws InterruptedException {
        // "dez" has no digits, so the stub rejects it as an invalid value and returns a nonzero
        // code with a message that contains "dez".
        pay.iniciarPagamentoDebito("dez", context, errorhandler);
        aguarda();
        assertEquals(1, erros.size());
        assertTrue(erros.get(0), erros.get(0).contains("dez") && !erros.get(0).startsWith("0 "));
    }

    @Test
    public void financiamentoIndefinidoNaoIniciaTransacao() throws InterruptedException {
        // Financing code 3 must end in a toast before any transaction starts, so no handler
        // message arrives even though the value is also invalid.
        pay.inciarPagamentoCredito("dez", 3, context, errorhandler);
        aguarda();
        assertEquals("Tipo financiamento indefinido, refaça a operação", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<String>(), erros);
    }

    @Test
    public void retiraPontoVirgula() {
        // Dots and commas are removed, so "1.234,56" becomes "123456", the amount in cents.
        assertEquals("123456", pay.retiraPontoVirgula("1.234,56"));
    }
}
