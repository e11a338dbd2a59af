/* Stand-in for PayGo Integrado's Interface Automação library (br.com.setis.interfaceautomacao), which no registry serves: replace it with the real library from PayGo's integration kit. */
package br.com.setis.interfaceautomacao;

public class Confirmacoes {
    StatusTransacao status;
    String identificador;

    public void informaStatusTransacao(StatusTransacao status) {
        this.status = status;
    }

    public void informaIdentificadorConfirmacaoTransacao(String identificador) {
        this.identificador = identificador;
    }
}
