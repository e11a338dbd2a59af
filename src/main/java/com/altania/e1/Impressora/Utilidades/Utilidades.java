/*
 * Small helpers for strings and DOM trees. Both namedItem and the Element-based lookups expect
 * nodes from an org.w3c.dom document, and they return null or empty results rather than throwing
 * when nothing matches.
 */
package com.altania.e1.Impressora.Utilidades;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Utilidades {

    /**
     * posicao must be between 0 and texto.length(), or substring throws. For example,
     * insert("abc", 1, "X") gives "aXbc".
     */
    public static String insert(String texto, int posicao, String inserir) {
        return texto.substring(0, posicao) + inserir + texto.substring(posicao);
    }

    //Primeiro elemento filho com o nome; recursivo busca em toda a subárvore
    public static Node namedItem(Node node, String nome, boolean recursivo) {
        // Only element children are matched, so text and comment nodes are skipped.
        for (Node filho = node.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
            if (filho.getNodeType() != Node.ELEMENT_NODE) continue;
            if (filho.getNodeName().equals(nome)) return filho;
            // The search is depth-first, so a match deep under an earlier child wins over a later
            // direct child with the same name.
            if (recursivo) {
                Node achado = namedItem(filho, nome, true);
                if (achado != null) return achado;
            }
        }
        return null;
    }

    public static NodeList elementsByTagName(Node node, String nome) {
        // node must be an Element, or the cast throws ClassCastException.
        return ((Element) node).getElementsByTagName(nome);
    }

    public static String attribute(Node node, String nome) {
        // DOM returns "" rather than null when the attribute is absent.
        return ((Element) node).getAttribute(nome);
    }
}
