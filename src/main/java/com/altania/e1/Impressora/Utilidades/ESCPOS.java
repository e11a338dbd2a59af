/*
 * Raw ESC/POS commands for printing in page mode: select page mode, clear its buffer, set
 * direction, position and font, print the page, then return to standard mode.
 */
package com.altania.e1.Impressora.Utilidades;

//Comandos ESC/POS
public class ESCPOS {
    public static final byte[] SEL_MODO_PAGINA = {0x1B, 0x4C};
    public static final byte[] LIMPA_BUFFER_MODO_PAGINA = {0x18};
    public static final byte[] SEL_DIRECAO_MODO_PAGINA_ED_SE = {0x1B, 0x54, 0x00};
    //Seguido de nL nH
    public static final byte[] DEF_POS_HORIZONTAL_MODO_PAGINA = {0x1B, 0x24};
    public static final byte[] MINIFONT = {0x1B, 0x4D, 0x01};
    public static final byte[] IMPRIME_INFO_MODO_PAGINA = {0x1B, 0x0C};
    public static final byte[] MODO_PADRAO = {0x1B, 0x53};
}
