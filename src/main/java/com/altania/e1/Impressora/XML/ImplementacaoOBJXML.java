/*
 * Parses an XML byte array once into a DOM document and answers lookups against it by
 * pipe-separated element paths. getValue returns an element's text, getList returns the elements
 * with a tag name under a parent, and getProp returns an attribute. All three share the same root
 * check and walk, and each gives an empty result when a step misses. Alongside them sit helpers
 * that reformat date-times and amounts, a table from numeric state codes to two-letter
 * abbreviations, and a routine that sends a fixed sequence of printer commands around a text block
 * through a Conexao, which it stores in the public field.
 */
package com.altania.e1.Impressora.XML;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Impressoras.ImplementacaoBematech;
import com.altania.e1.Impressora.Impressoras.ImplementacaoTermica;
import com.altania.e1.Impressora.Utilidades.ESCPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ImplementacaoOBJXML implements InterfaceOBJXML {

    /**
     * Set by imprimirLogo, which overwrites it with the connection passed in.
     */
    public Conexao con;

    //Caracteristicas da impressora
    public ImplementacaoBematech ib;
    /**
     * Free-form status text, stored and returned as given by SetStatusXML and GetStatusXML; null
     * until first set.
     */
    private String statusXML;
    /**
     * Parsed document built once in the constructor; every path lookup starts from its root
     * element.
     */
    private Document dados;

    public ImplementacaoOBJXML(byte[] b) {
        // Bytes are decoded with the platform default charset, then re-encoded as UTF-8 for the
        // parser.
        final String xmlString = new String(b);
        ByteArrayInputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Entidades externas não são resolvidas
        try {
            // Turning off external general and parameter entities keeps the parser from loading
            // entity content from outside the input; if a feature is unsupported, the trace is
            // printed and parsing goes on with the defaults.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // Builder and parse failures are rethrown unchecked, so a constructed instance always
            // holds a parsed document.
            throw new IllegalStateException(e);
        }
        try {
            dados = db.parse(inputStream);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        } catch (SAXException e) {
            throw new IllegalArgumentException(e);
        }
        // Normalizing merges adjacent text nodes, so getValue can read an element's whole text
        // from its first child.
        dados.getDocumentElement().normalize();

    }

    //Funções
    @Override
    public char[] ConverterQString(String dadosASCII) {
        return dadosASCII.toCharArray();
    }


    //Formata data para dd/MM/yyyy hh:mm:ss
    //DataHora vem no formato yyyy-mm-ddThh:mm:ss
    @Override
    public char[] FormatarData(String dataHora) {
        // Null input, or input shorter than the 19 characters of the expected layout, yields an
        // empty array.
        if (dataHora == null) return "".toCharArray();
        if (dataHora.length() < 19) return "".toCharArray();
        // Picks characters by fixed position: day at 8-9, month at 5-6, year at 0-3, then hour,
        // minute and second at 11-12, 14-15 and 17-18; anything past index 18, such as a zone
        // offset, is dropped.
        return (dataHora.substring(8, 10) + '/' + dataHora.substring(5, 7) + '/' + dataHora.substring(0, 4) + ' ' + dataHora.substring(11, 13) + ":" + dataHora.substring(14, 16) + ':' + dataHora.substring(17, 19)).toCharArray();
    }

    //Formata data para dd/MM/yyyy hh:mm:ss
    //DataHora vem no formato yyyyMMddhhmmss
    @Override
    public char[] FormatarDataSAT(String dataHora) {
        if (dataHora == null) return "".toCharArray();
        if (dataHora.length() < 14) return "".toCharArray();
        // Same reordering for the 14-digit compact form: day 6-7, month 4-5, year 0-3, hour 8-9,
        // minute 10-11, second 12-13; extra characters are dropped.
        return (dataHora.substring(6, 8) + '/' + dataHora.substring(4, 6) + '/' + dataHora.substring(0, 4) + ' ' + dataHora.substring(8, 10) + ":" + dataHora.substring(10, 12) + ':' + dataHora.substring(12, 14)).toCharArray();
    }

    //Formata o parâmetro recebido como moeda
    @Override
    public String FormatarMoeda(String valor) {
        String saida;
        if (valor == null) return "";
        saida = valor;
        // The decimal point becomes a comma, e.g. "1234567.89" turns into "1234567,89".
        saida = saida.replace('.', ',');
        // Above 6 characters, a '.' is passed to Utilidades.insert at length minus 6 (position 4
        // for that 10-character example). The second check runs on the already changed string, so
        // it reacts above 10 characters, at length minus 10.
        if (saida.length() > 6) saida = Utilidades.insert(saida, saida.length() - 6, ".");
        if (saida.length() > 10) saida = Utilidades.insert(saida, saida.length() - 10, ".");
        return saida;
    }

    /**
     * Pairs a payment method label with the amount paid; the no-argument form starts with an empty
     * label and zero. As a non-static inner class, each instance needs an enclosing
     * ImplementacaoOBJXML.
     */
    public class infoPag {
        public String meioPgto;
        public double valorPago;

        public infoPag(){
            this("",0);
        }
        public infoPag(String MeioPgto, double ValorPago) {
            meioPgto = MeioPgto;
            valorPago = ValorPago;
        }
    }

    //Muda o status do XML
    @Override
    public void SetStatusXML(String status) {
        statusXML = status;
    }

    //Pega o status do XML
    @Override
    public String GetStatusXML() {
        return statusXML;
    }

    /**
     * Stores con, then writes the command constants in a fixed order: select page mode, clear its
     * buffer, set direction, optionally position, switch to the mini font, print the text through
     * it, print the page-mode data, and return to standard mode. Only when tempo is 1 is the
     * horizontal-position command sent, followed by its two parameter bytes 35 and 0.
     */
    @Override
    public void imprimirLogo(String logo, int tempo, Conexao con, ImplementacaoTermica it) {
        this.con = con;
        con.Escrever(ESCPOS.SEL_MODO_PAGINA);
        this.con.Escrever("".getBytes());
        con.Escrever(ESCPOS.LIMPA_BUFFER_MODO_PAGINA);
        con.Escrever(ESCPOS.SEL_DIRECAO_MODO_PAGINA_ED_SE);
        if (tempo == 1) {
            con.Escrever(ESCPOS.DEF_POS_HORIZONTAL_MODO_PAGINA);
            byte[] posicaoHorizontal = {35, 0};
            con.Escrever(posicaoHorizontal);
        }
        con.Escrever("".getBytes());
        con.Escrever("".getBytes());
        con.Escrever(ESCPOS.MINIFONT);
        it.printText(logo);
        con.Escrever(ESCPOS.IMPRIME_INFO_MODO_PAGINA);
        con.Escrever(ESCPOS.MODO_PADRAO);
    }

    //Caminho separado por '|'; o primeiro ou o segundo nome deve ser o elemento raiz
    @Override
    public String getValue(String name) {
        // With root element "NFe", both "NFe|ide|cUF" and "x|NFe|ide|cUF" step into ide, then cUF.
        // "NFe" alone reads the root's own text. A path whose first two names both differ from the
        // root returns empty.
        if (name == null) return "";
        if (name.isEmpty()) return "";
        String[] nodes = name.split("\\|");
        Node node = dados.getDocumentElement();
        int index = 0;
        if (!node.getNodeName().equals(nodes[0]))
            if (nodes.length < 2 || !node.getNodeName().equals(nodes[1]))
                return "";
            else
                index = 1;

        // Each name after the root is looked up under the current node; one miss ends the search
        // with an empty string.
        for (int i = index + 1; i < nodes.length; i++) {
            node = Utilidades.namedItem(node, nodes[i], false);
            if (node == null)
                return "";
        }
        // Only a first child that is text or CDATA counts; an element whose first child is another
        // element or a comment returns empty, and later text siblings are ignored.
        if ((node.hasChildNodes() && node.getFirstChild().getNodeType() == Node.TEXT_NODE) ||
            (node.hasChildNodes() && node.getFirstChild().getNodeType() == Node.CDATA_SECTION_NODE))
            return node.getFirstChild().getNodeValue();
        else
            return "";

    }

    /**
     * Walks all but the last path name from the root, then hands the last name to
     * Utilidades.elementsByTagName on the node reached. A path needs at least one name beyond the
     * root, so "NFe|det" searches under the root while "NFe" alone gives the empty list.
     */
    @Override
    public NodeList getList(String name) {
        // This empty list is returned on every miss, so callers can loop over the result without a
        // null check.
        NodeList lista = (new NodeList() {
            @Override
            public int getLength() {
                return 0;
            }

            @Override
            public Node item(int index) {
                return null;
            }
        });
        if (name == null) return lista;
        if (name.isEmpty()) return lista;
        String[] nodes = name.split("\\|");
        Node node = dados.getDocumentElement();
        int index = 0;
        if (!node.getNodeName().equals(nodes[0]))
            if (nodes.length < 2)
                return lista;
            else if (!node.getNodeName().equals(nodes[1]))
                return lista;
            else
                index = 1;

        if (nodes.length < (index + 2)) return lista;
        for (int i = index + 1; i < (nodes.length - 1); i++) {
            node = Utilidades.namedItem(node, nodes[i], false);
            if (node == null) {
                return lista;
            }
        }

        index = nodes.length - 1;
        return Utilidades.elementsByTagName(node, nodes[index]);
    }

    /**
     * Same walk as getList, but the last name is read as an attribute of the node reached, e.g.
     * "NFe|infNFe|Id" reads attribute Id of the infNFe child of the root.
     */
    @Override
    public String getProp(String name) {
        if (name == null) return "";
        if (name.isEmpty()) return "";
        String[] nodes = name.split("\\|");
        Node node = dados.getDocumentElement();
        int index = 0;
        if (!node.getNodeName().equals(nodes[0]))
            if (nodes.length < 2)
                return "";
            else if (!node.getNodeName().equals(nodes[1]))
                return "";
            else
                index = 1;

        if (nodes.length < (index + 2)) return "";
        for (int i = index + 1; i < (nodes.length - 1); i++) {
            node = Utilidades.namedItem(node, nodes[i], false);
            if (node == null) {
                return "";
            }
        }

        index = nodes.length - 1;
        return Utilidades.attribute(node, nodes[index]);
    }

    /**
     * Maps the two-digit numeric state codes to their two-letter abbreviations; any other code,
     * including zero or a negative, returns an empty string.
     */
    @Override
    public String ObtemUF(int codigoUF) {
        switch (codigoUF) {
            case 11:    //Rondônia
                return "RO";
            case 12:    //Acre
                return "AC";
            case 13:    //Amazonas
                return "AM";
            case 14:    //Roraima
                return "RR";
            case 15:    //Pará
                return "PA";
            case 16:    //Amapá
                return "AP";
            case 17:    //Tocantins
                return "TO";
            case 21:    //Maranhão
                return "MA";
            case 22:    //Piauí
                return "PI";
            case 23:    //Ceará
                return "CE";
            case 24:    //Rio Grande do Norte
                return "RN";
            case 25:    //Paraíba
                return "PB";
            case 26:    //Pernambuco
                return "PE";
            case 27:    //Alagoas
                return "AL";
            case 28:    //Sergipe
                return "SE";
            case 29:    //Bahia
                return "BA";
            case 31:    //Minas Gerais
                return "MG";
            case 32:    //Espírito Santo
                return "ES";
            case 33:    //Rio de Janeiro
                return "RJ";
            case 35:    //São Paulo
                return "SP";
            case 41:    //Paraná
                return "PR";
            case 42:    //Santa Catarina
                return "SC";
            case 43:    //Rio Grande do Sul
                return "RS";
            case 50:    //Mato Grosso do Sul
                return "MS";
            case 51:    //Mato Grosso
                return "MT";
            case 52:    //Goiás
                return "GO";
            case 53:    //Distrito Federal
                return "DF";
            default:    //Nada
                return "";
        }
    }

}
