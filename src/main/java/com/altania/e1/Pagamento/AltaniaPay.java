/*
 * Builds payment transaction requests for a debit sale, a credit sale with a financing type, a
 * cancellation and an administrative operation, and starts an AltaniaPayController on each. Every
 * request gets a fresh random number, as text, for its second constructor argument. Where an
 * amount is used, it first passes through retiraPontoVirgula so that only the remaining
 * characters, without separators, reach the request.
 */
package com.altania.e1.Pagamento;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import br.com.setis.interfaceautomacao.Cartoes;
import br.com.setis.interfaceautomacao.EntradaTransacao;
import br.com.setis.interfaceautomacao.Financiamentos;
import br.com.setis.interfaceautomacao.Operacoes;

import com.altania.e1.Pagamento.Controller.AltaniaPayController;

import java.util.Random;

/**
 * classe responsável por criar a entrada da transação
 * para os tipos, venda, cartao, parcelado, cancelamento
 * e operação administrativa
 */
public class AltaniaPay  {

    /**
     * Método utilizado para retirar pontos e virgulas das variaveis para que o numero, seja aceito pela biblioteca
     *
     * @param valor - recebe a variavel de valor, com pontos e virgulas
     */
    public String retiraPontoVirgula(String valor) {

        // Removes every '.' and ',' rather than converting them, so "1.234,56" gives "123456" and
        // "12,3" gives "123"; the digit string keeps whatever decimal places the input had.
        if (valor.contains(".")){
            valor = valor.replace(".", "");
        }
        if (valor.contains(",")){
            valor = valor.replace(",", "");
        }
        return valor;
    }

    public void iniciarPagamentoDebito(String valor, Context context, final Handler errorhandler){

        String valorFinal = retiraPontoVirgula(valor);

        Random random = new Random();
        // nextInt(999999) yields 0 to 999998, so the text has one to six digits with no leading
        // zeros.
        EntradaTransacao et = new EntradaTransacao(Operacoes.VENDA, String.valueOf(random.nextInt(999999)));
        // trim strips surrounding whitespace, which the separator removal leaves in place.
        et.informaValorTotal(valorFinal.trim());
        et.informaTipoCartao(Cartoes.CARTAO_DEBITO);

        // Each call creates its own controller, so nothing is shared between transactions started
        // here.
        AltaniaPayController controller = new AltaniaPayController(et,errorhandler,context);
        controller.start();
    }

    public void inciarPagamentoCredito(String valor, int tipoParcelas, Context context, final Handler errorhandler){

        String valorFinal = retiraPontoVirgula(valor);

        Random random = new Random();
        EntradaTransacao et = new EntradaTransacao(Operacoes.VENDA, String.valueOf(random.nextInt(999999)));
        et.informaValorTotal(valorFinal.trim());
        et.informaTipoCartao(Cartoes.CARTAO_CREDITO);
        // Codes 0, 1 and 2 select the A_VISTA, PARCELADO_EMISSOR and PARCELADO_ESTABELECIMENTO
        // financing types.
        if(tipoParcelas == 0){
            et.informaTipoFinanciamento(Financiamentos.A_VISTA);
        }
        else if (tipoParcelas == 1){
            et.informaTipoFinanciamento(Financiamentos.PARCELADO_EMISSOR);
        }
        else if (tipoParcelas == 2){
            et.informaTipoFinanciamento(Financiamentos.PARCELADO_ESTABELECIMENTO);
        }
        else{
            // Any other code shows a long toast and returns before a controller is created, so no
            // transaction starts and errorhandler is not used.
            Toast.makeText(context,"Tipo financiamento indefinido, refaça a operação",Toast.LENGTH_LONG).show();
            return;
        }


        AltaniaPayController controller = new AltaniaPayController(et,errorhandler,context);
        controller.start();
    }




    public void iniciarCancelamentoVenda(String valor, Context context, final Handler errorhandler){

        String valorFinal = retiraPontoVirgula(valor);

        Random random = new Random();
        // A cancellation carries only the operation, the random number and the amount; no card or
        // financing type is set.
        EntradaTransacao et = new EntradaTransacao(Operacoes.CANCELAMENTO, String.valueOf(random.nextInt(999999)));
        et.informaValorTotal(valorFinal.trim());
        AltaniaPayController controller = new AltaniaPayController(et,errorhandler,context);
        controller.start();
    }

    public void iniciarOperacaoAdministrativa(Context context ,final Handler errorhandler){

        Random random = new Random();
        // Administrative operations send no amount and no card type.
        EntradaTransacao et = new EntradaTransacao(Operacoes.ADMINISTRATIVA, String.valueOf(random.nextInt(999999)));
        AltaniaPayController controller = new AltaniaPayController(et,errorhandler,context);
        controller.start();
    }



}
