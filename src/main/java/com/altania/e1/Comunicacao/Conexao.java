/*
 * Wraps the output stream that leads to the printer. Each write is sent and flushed at once, and
 * an I/O failure is printed and swallowed, so callers never see it.
 */
package com.altania.e1.Comunicacao;

import java.io.IOException;
import java.io.OutputStream;

//Conexão com a impressora: o stream de um socket, o arquivo de dispositivo de uma impressora USB...
public class Conexao {

    private final OutputStream saida;

    public Conexao(OutputStream saida) {
        this.saida = saida;
    }

    /**
     * The whole array is written in one call, so a command and its parameters arrive together.
     */
    public void Escrever(byte[] dados) {
        try {
            saida.write(dados);
            saida.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
