/*
 * A thermal printer that behaves exactly like ImplementacaoTermica and only passes the connection
 * up.
 */
package com.altania.e1.Impressora.Impressoras;

import com.altania.e1.Comunicacao.Conexao;

public class ImplementacaoBematech extends ImplementacaoTermica {

    public ImplementacaoBematech(Conexao con) {
        super(con);
    }
}
