/*
 * Checks ImplementacaoOBJXML against a small NF-e document. It covers reading values, lists and
 * attributes by '|'-separated paths, rejecting malformed XML, formatting dates and money, the
 * exact page-mode bytes of imprimirLogo, and the UF lookup.
 */
package com.altania.e1.Impressora.XML;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Impressoras.ImplementacaoBematech;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.w3c.dom.NodeList;

public class ImplementacaoOBJXMLTest {

    /**
     * The sample has two det items, the second with no prod, and an empty vazio element, so both
     * present and missing data can be tested.
     */
    private final ImplementacaoOBJXML xml = new ImplementacaoOBJXML(("<nfeProc><NFe><infNFe Id=\"NFe35\">"
            + "<ide><cUF>35</cUF><dhEmi>2024-03-05T14:07:09-03:00</dhEmi><vazio/></ide>"
            + "<det nItem=\"1\"><prod><xProd>Café</xProd></prod></det><det nItem=\"2\"/>"
            + "</infNFe></NFe></nfeProc>").getBytes());

    @Test
    public void leValoresListasEAtributosPeloCaminho() {
        // The path starts at the root element. With two det siblings, the value comes from the
        // first one.
        assertEquals("Café", xml.getValue("nfeProc|NFe|infNFe|det|prod|xProd"));
        // A leading segment that does not match the root is tolerated here, and "outro|raiz|NFe"
        // below still fails. Together they show only a single wrapper before the real root is
        // accepted.
        assertEquals("35", xml.getValue("envelope|nfeProc|NFe|infNFe|ide|cUF"));
        NodeList det = xml.getList("nfeProc|NFe|infNFe|det");
        assertEquals(2, det.getLength());
        // Both det elements are returned in document order, so item(1) is the one with nItem 2.
        assertEquals("2", det.item(1).getAttributes().getNamedItem("nItem").getNodeValue());
        assertEquals(2, xml.getList("envelope|nfeProc|NFe|infNFe|det").getLength());
        // The last segment of a getProp path names an attribute of the element the other segments
        // reach.
        assertEquals("NFe35", xml.getProp("nfeProc|NFe|infNFe|Id"));
        assertEquals("NFe35", xml.getProp("envelope|nfeProc|NFe|infNFe|Id"));
        assertEquals("", xml.getProp("nfeProc|NFe|infNFe|versao"));

        // Every miss, including an empty element, a wrong root, an empty path or null, must give
        // "" or an empty list, never null or an exception.
        assertEquals("", xml.getValue("nfeProc|NFe|infNFe|ide|nada"));
        assertEquals("", xml.getValue("nfeProc|NFe|infNFe|ide|vazio"));
        assertEquals("", xml.getValue("outro|raiz|NFe"));
        assertEquals("", xml.getValue("outro"));
        assertEquals("", xml.getValue(""));
        assertEquals("", xml.getValue(null));
        assertEquals(0, xml.getList("nfeProc|NFe|nada|det").getLength());
        assertEquals(0, xml.getList("outro").getLength());
        assertEquals(0, xml.getList(null).getLength());
        assertEquals("", xml.getProp("nfeProc|nada|Id"));
        assertEquals("", xml.getProp("outro"));
        assertEquals("", xml.getProp(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void recusaXMLMalFormado() {
        // The document is cut off with unclosed tags, and the constructor must reject it with
        // IllegalArgumentException.
        new ImplementacaoOBJXML("<nfeProc><NFe>".getBytes());
    }

    @Test
    public void formataDatasEMoeda() {
        // The offset -03:00 is dropped without any time-zone shift, so 14:07:09 stays 14:07:09.
        assertEquals("05/03/2024 14:07:09", new String(xml.FormatarData(xml.getValue("nfeProc|NFe|infNFe|ide|dhEmi"))));
        // A timestamp with no seconds gives "" rather than a partial date.
        assertEquals("", new String(xml.FormatarData("2024-03-05T14:07")));
        // The SAT form needs all 14 digits, yyyyMMddHHmmss. The 12-digit input below gives "".
        assertEquals("05/03/2024 14:07:09", new String(xml.FormatarDataSAT("20240305140709")));
        assertEquals("", new String(xml.FormatarDataSAT("202403051407")));
        // The decimal point becomes a comma and dots group thousands: 1234567.89 gives
        // 1.234.567,89.
        assertEquals("1.234.567,89", xml.FormatarMoeda("1234567.89"));
        assertEquals("4,50", xml.FormatarMoeda("4.50"));
    }

    @Test
    public void imprimeLogoEmModoPagina() {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        Conexao con = new Conexao(saida);
        xml.imprimirLogo("Ç", 1, con, new ImplementacaoBematech(con));
        // Expected stream for tempo 1: page mode, clear buffer, direction 0, horizontal position
        // 35 (nL 35, nH 0), small font, the logo text "Ç" as 0xC7, print page, standard mode.
        assertArrayEquals(new byte[]{0x1B, 0x4C, 0x18, 0x1B, 0x54, 0x00, 0x1B, 0x24, 35, 0,
                0x1B, 0x4D, 0x01, (byte) 0xC7, 0x1B, 0x0C, 0x1B, 0x53}, saida.toByteArray());

        saida.reset();
        // With tempo 2 the same sequence is expected, but the horizontal position command is left
        // out.
        xml.imprimirLogo("A", 2, con, new ImplementacaoBematech(con));
        assertArrayEquals(new byte[]{0x1B, 0x4C, 0x18, 0x1B, 0x54, 0x00,
                0x1B, 0x4D, 0x01, 'A', 0x1B, 0x0C, 0x1B, 0x53}, saida.toByteArray());
    }

    @Test
    public void obtemUF() {
        // cUF 35 read from the document maps to "SP". The unknown code 99 maps to "".
        assertEquals("SP", xml.ObtemUF(Integer.parseInt(xml.getValue("nfeProc|NFe|infNFe|ide|cUF"))));
        assertEquals("", xml.ObtemUF(99));
    }
}
