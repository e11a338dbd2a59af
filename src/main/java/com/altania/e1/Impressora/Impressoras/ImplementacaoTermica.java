/*
 * Prints text by encoding it as ISO-8859-1, one byte per character, and sending it through the
 * shared Conexao.
 */
package com.altania.e1.Impressora.Impressoras;

import com.altania.e1.Comunicacao.Conexao;

import java.nio.charset.StandardCharsets;

public class ImplementacaoTermica {

    private final Conexao con;

    public ImplementacaoTermica(Conexao con) {
        this.con = con;
    }

    public void printText(String texto) {
        // getBytes turns characters that ISO-8859-1 cannot hold into '?'. "Ç" becomes the single
        // byte 0xC7.
        con.Escrever(texto.getBytes(StandardCharsets.ISO_8859_1));
    }
}
