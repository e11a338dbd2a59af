/* Stand-in for PayGo Integrado's Interface Automação library (br.com.setis.interfaceautomacao), which no registry serves: replace it with the real library from PayGo's integration kit. */
package br.com.setis.interfaceautomacao;

public enum Operacoes {
    VENDA, CANCELAMENTO, ADMINISTRATIVA
}
