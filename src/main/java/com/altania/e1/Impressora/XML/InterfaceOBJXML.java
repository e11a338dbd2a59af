/*
 * Declares what a receipt XML object offers: lookups of values, node lists and properties by name,
 * date and money formatting, a stored status string, logo printing and a UF code lookup.
 */
package com.altania.e1.Impressora.XML;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Impressoras.ImplementacaoTermica;

import org.w3c.dom.NodeList;

public interface InterfaceOBJXML {

    char[] ConverterQString(String dadosASCII);

    char[] FormatarData(String dataHora);

    char[] FormatarDataSAT(String dataHora);

    String FormatarMoeda(String valor);

    void SetStatusXML(String status);

    String GetStatusXML();

    /**
     * Receives both the raw connection and the printer implementation, so it can send command
     * bytes and text on the same stream.
     */
    void imprimirLogo(String logo, int tempo, Conexao con, ImplementacaoTermica it);

    String getValue(String name);

    NodeList getList(String name);

    String getProp(String name);

    String ObtemUF(int codigoUF);
}
