/* Stand-in for PayGo Integrado's Interface Automação library (br.com.setis.interfaceautomacao), which no registry serves: replace it with the real library from PayGo's integration kit. */
package br.com.setis.interfaceautomacao;

public class EntradaTransacao {
    final Operacoes operacao;
    final String identificador;
    String valorTotal;
    Cartoes tipoCartao;
    Financiamentos tipoFinanciamento;

    public EntradaTransacao(Operacoes operacao, String identificador) {
        this.operacao = operacao;
        this.identificador = identificador;
    }

    public void informaValorTotal(String valorTotal) {
        this.valorTotal = valorTotal;
    }

    public void informaTipoCartao(Cartoes tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    public void informaTipoFinanciamento(Financiamentos tipoFinanciamento) {
        this.tipoFinanciamento = tipoFinanciamento;
    }
}
