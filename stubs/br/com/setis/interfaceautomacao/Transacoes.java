/* Stand-in for PayGo Integrado's Interface Automação library (br.com.setis.interfaceautomacao) and for the
 * PayGo Integrado app and card terminal behind it: it decides each transaction from its input. Replace it with
 * the real library from PayGo's integration kit. */
package br.com.setis.interfaceautomacao;

import android.content.Context;

public class Transacoes {
    private static final int VALOR_INVALIDO = -1;
    private static final int CONFIRMACAO_PENDENTE = -2;

    // As in the app, one transaction awaiting confirmation for every instance
    private static String pendente;

    public static Transacoes obtemInstancia(DadosAutomacao dadosAutomacao, Context context) {
        return new Transacoes();
    }

    public SaidaTransacao realizaTransacao(EntradaTransacao entrada) {
        synchronized (Transacoes.class) {
            if (entrada.operacao != Operacoes.ADMINISTRATIVA
                    && (entrada.valorTotal == null || !entrada.valorTotal.matches("0*[1-9][0-9]*")))
                return new SaidaTransacao(VALOR_INVALIDO, "Valor inválido: " + entrada.valorTotal, null);
            if (pendente != null)
                return new SaidaTransacao(CONFIRMACAO_PENDENTE, "Transação " + pendente + " aguarda confirmação", null);
            pendente = entrada.identificador;
            return new SaidaTransacao(0, "Transação aprovada", pendente);
        }
    }

    public void confirmaTransacao(Confirmacoes confirmacoes) {
        synchronized (Transacoes.class) {
            if (confirmacoes.status == StatusTransacao.CONFIRMADO_AUTOMATICO && confirmacoes.identificador.equals(pendente))
                pendente = null;
        }
    }
}
