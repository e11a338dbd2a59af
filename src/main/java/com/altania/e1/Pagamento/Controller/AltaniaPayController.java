/*
 * Runs one payment through Transacoes on its own thread and ends in one of two ways. On failure it
 * posts a message carrying the result code as what and the result text as obj, so the handler runs
 * on its own looper and not here. On approval it confirms the payment automatically. The caller
 * builds the EntradaTransacao and calls start(). Nothing is sent to the handler on success.
 */
package com.altania.e1.Pagamento.Controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.setis.interfaceautomacao.Confirmacoes;
import br.com.setis.interfaceautomacao.DadosAutomacao;
import br.com.setis.interfaceautomacao.EntradaTransacao;
import br.com.setis.interfaceautomacao.SaidaTransacao;
import br.com.setis.interfaceautomacao.StatusTransacao;
import br.com.setis.interfaceautomacao.Transacoes;

/**
 * Realiza a transação fora da thread principal; um resultado diferente de 0
 * vai para o errorhandler, uma transação aprovada é confirmada
 */
public class AltaniaPayController extends Thread {

    private final EntradaTransacao entrada;
    private final Handler errorhandler;
    private final Context context;

    public AltaniaPayController(EntradaTransacao entrada, Handler errorhandler, Context context) {
        this.entrada = entrada;
        this.errorhandler = errorhandler;
        this.context = context;
    }

    @Override
    public void run() {
        // Fixed automation identity, with troco, desconto and both receipt-copy options all
        // declared unsupported.
        DadosAutomacao dados = new DadosAutomacao("Altania", "E1", "1.0", false, false, false, false);
        Transacoes transacoes = Transacoes.obtemInstancia(dados, context);
        // The call returns only with the finished result, which is why this runs off the main
        // thread.
        SaidaTransacao saida = transacoes.realizaTransacao(entrada);

        if (saida.obtemResultadoTransacao() != 0) {
            // obtainMessage(what, obj) puts the nonzero result code in what and the message in
            // obj. For example, a code of -1 and "Valor inválido: dez" are read by the handler as
            // msg.what and msg.obj.
            Message msg = errorhandler.obtainMessage(saida.obtemResultadoTransacao(), saida.obtemMensagemResultado());
            errorhandler.sendMessage(msg);
            // Returning here means a failed transaction is never confirmed.
            return;
        }
        // A confirmation is sent only when the output says one is needed. Otherwise the run ends
        // with no further call.
        if (saida.obtemInformacaoConfirmacao()) {
            Confirmacoes confirmacoes = new Confirmacoes();
            confirmacoes.informaStatusTransacao(StatusTransacao.CONFIRMADO_AUTOMATICO);
            // The identifier taken from the output ties the confirmation to this transaction and
            // no other.
            confirmacoes.informaIdentificadorConfirmacaoTransacao(saida.obtemIdentificadorConfirmacaoTransacao());
            transacoes.confirmaTransacao(confirmacoes);
        }
    }
}
