/* Stand-in for PayGo Integrado's Interface Automação library (br.com.setis.interfaceautomacao), which no registry serves: replace it with the real library from PayGo's integration kit. */
package br.com.setis.interfaceautomacao;

public class SaidaTransacao {
    private final int resultado;
    private final String mensagem;
    private final String identificadorConfirmacao;

    SaidaTransacao(int resultado, String mensagem, String identificadorConfirmacao) {
        this.resultado = resultado;
        this.mensagem = mensagem;
        this.identificadorConfirmacao = identificadorConfirmacao;
    }

    public int obtemResultadoTransacao() {
        return resultado;
    }

    public String obtemMensagemResultado() {
        return mensagem;
    }

    public boolean obtemInformacaoConfirmacao() {
        return identificadorConfirmacao != null;
    }

    public String obtemIdentificadorConfirmacaoTransacao() {
        return identificadorConfirmacao;
    }
}
