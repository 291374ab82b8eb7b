/*
 * Runs one payment in the background. It fills the TransactionStart template from values, posts it
 * to the Komplat execute URL and reads the check from the first komplatResponse element. From that
 * check it keeps the receipt text, the payment ID and the server time, which callers read through
 * the getters once the task ends. For a product that is not a card it then asks for the account
 * balance; a failure there does not fail the payment. URL errors set bSend to false and show their
 * own message, while every other exception sets bSend to true and shows the generic server error
 * text.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dto.AccountsBalancesRequestDto;
import com.pelvolin.solutionbank.dto.AccountsBalancesResponseDto;
import com.pelvolin.solutionbank.dto.CheckLst1Dto;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayTask extends BaseTask {

    private String newEripId = null;
    private String PaymentID = null;
    private String strBody;
    private long timeSys;
    private int currency;
    private double amount;
    private ClBaseBankObj product;//продукт, с которого осуществляется платеж
    private String payPass;
    /**
     * Stays null unless requestAccountBalance finds a balance entry for this product's id.
     */
    public Double balance;

    public String getId() {
        // Returns null when no product was given; requestAccountBalance also uses it to match
        // balance entries.
        return product == null ? null : product.getId();
    }

    public String getStrBody() {
        return strBody;
    }

    public String getNewEripId() {
        return newEripId;
    }

    /**
     * product may be null. amount and currency are only stored for the getters, because the
     * request body is built from values alone.
     */
    public PayTask(Context cnt, Map<String, String> values, ClBaseBankObj product, String sessionId,
                   String payPass, double amount, int currency) {
        super(cnt, values, sessionId);
        this.product = product;
        this.payPass = payPass;
        this.amount = amount;
        this.currency = currency;
    }

    public String getPaymentID() {
        return PaymentID;
    }

    public int getCurrency() {
        return currency;
    }

    public double getAmount() {
        return amount;
    }

    public long getTimeSys() {
        return timeSys;
    }

    @Override
    protected Boolean doInBackground(Void... parms) {
        try
        {
            // Unless USE_FAKE_RESPONSES or DO_NOT_PAY is set, the template is filled from values,
            // passed through simpleExlude with payPass and the quickpay_id value, and posted with
            // the session. Otherwise nothing is sent and a built-in JSON text of the same shape is
            // parsed. In both cases only element 0 of komplatResponse is used, and if that array
            // is missing the null result throws, which the generic catch turns into a server
            // error.
            JSONObject json = !Constants.AppConfig.USE_FAKE_RESPONSES && !Constants.AppConfig.DO_NOT_PAY
                    ? getStringPost(Constants.URL_KOMPLAT_SIMPLE_EXCUTE, Utils.simpleExlude(
                    Utils.formatXML(SEND_STR, values), payPass,
                    values.get("quickpay_id")), sessionId)
                    : new JSONObject(
                    "{\n    \"errorInfo\": {\n        \"error\": \"0\",\n        \"errorText\": \"Успешно\"\n    },\n    \"komplatResponse\": [\n        {\n            \"errorInfo\": {\n                \"error\": \"0\",\n                \"errorText\": \"Успешно\"\n            },\n            \"response\": \"<?xml version=\\\"1.0\\\" encoding=\\\"UTF-8\\\" standalone=\\\"yes\\\"?><BS_Response><TransactionStart><TransactionId>2868292</TransactionId><TransactionTime>2017-02-10T13:57:40.388+03:00</TransactionTime><CheckHeader Count=\\\"24\\\"><CheckLine Idx=\\\"1\\\">            Карт-чек N2868292</CheckLine><CheckLine Idx=\\\"2\\\">10.02.2017                      13:56:11</CheckLine><CheckLine Idx=\\\"3\\\">Банковская карточка 400000******0000</CheckLine><CheckLine Idx=\\\"4\\\">Номер плательщика ЕРИП: 1000000000</CheckLine><CheckLine Idx=\\\"5\\\">Время сервера АИС \\\"Расчет\\\": 10.02.2017</CheckLine><CheckLine Idx=\\\"6\\\">13:55:48</CheckLine><CheckLine Idx=\\\"7\\\">Отправитель платежа: \\\"Закрытое</CheckLine><CheckLine Idx=\\\"8\\\">акционерное общество \\\"Банк Пример\\\"\\\"</CheckLine><CheckLine Idx=\\\"9\\\">код 288</CheckLine><CheckLine Idx=\\\"10\\\">Получатель платежа: \\\"Мобильные</CheckLine><CheckLine Idx=\\\"11\\\">ТелеСистемы, Совместное общество с</CheckLine><CheckLine Idx=\\\"12\\\">ограниченной ответственностью\\\", УНП</CheckLine><CheckLine Idx=\\\"13\\\">800013732, р/с 3012008660018 в \\\"ОАО</CheckLine><CheckLine Idx=\\\"14\\\">\\\"Банк Москва-Минск\\\"\\\" код 272</CheckLine><CheckLine Idx=\\\"15\\\"> </CheckLine><CheckLine Idx=\\\"16\\\">            МТС по N телефона</CheckLine><CheckLine Idx=\\\"17\\\"> </CheckLine><CheckLine Idx=\\\"18\\\">Номер телефона:                291234567</CheckLine><CheckLine Idx=\\\"19\\\">Фамилия       :                   Петрова</CheckLine><CheckLine Idx=\\\"20\\\">Имя           :                  Анна</CheckLine><CheckLine Idx=\\\"21\\\">Отчество      :                 Сергеевна</CheckLine><CheckLine Idx=\\\"22\\\">Сумма         :                    2 BYN</CheckLine><CheckLine Idx=\\\"23\\\">Укажите ФИО при оплате наличными</CheckLine><CheckLine Idx=\\\"24\\\"> </CheckLine></CheckHeader><CheckFooter Count=\\\"7\\\"><CheckLine Idx=\\\"1\\\">Код авторизации: 330315</CheckLine><CheckLine Idx=\\\"2\\\">RRN: 704113487789</CheckLine><CheckLine Idx=\\\"3\\\">Номер услуги ЕРИП: 393931</CheckLine><CheckLine Idx=\\\"4\\\">N операции в ЕРИП: 1400517895</CheckLine><CheckLine Idx=\\\"5\\\">Тел. ЕРИП для справок: 141</CheckLine><CheckLine Idx=\\\"6\\\">Спасибо, что выбрали ЗАО \\\"Банк</CheckLine><CheckLine Idx=\\\"7\\\"> \\\"Пример\\\"!</CheckLine></CheckFooter></TransactionStart></BS_Response>\"\n        }\n    ]\n}")
                    .optJSONArray("komplatResponse").getJSONObject(0);

            // The response field holds XML, which the persister maps to CheckLst1Dto; getText then
            // writes the receipt lines into the shared builder, and strBody copies its text.
            CheckLst1Dto checkDto = getPersister().read(CheckLst1Dto.class, json.getString("response"));
            checkDto.getText(builder);
            strBody = builder.toString();
            PaymentID = checkDto.getPaymentId();//Сохраняем PaymentID
            // The transaction time string from the check is turned into the long that getTimeSys
            // returns.
            timeSys = Utils.formatIzvratDt(checkDto.getTransactionTime());//Сохраняем время сервера обработки

            // The balance is requested only when product is non-null and not a ClCard, so a card
            // or a null product skips the extra round trip.
            if(!(product == null || product instanceof ClCard)) {
                requestAccountBalance();
            }

            return true;
        }
        catch (UrlErr e)
        {
            // The UrlErr is kept for the caller, and builder is cleared so it holds only the error
            // message in place of any partial receipt.
            urlErr = e;
            bSend = false;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        }
        catch (Exception e)
        {
            // Any other failure, including XML or JSON parsing errors, replaces the builder text
            // with the serverErr string.
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
    }

    /**
     * Wraps the one product in a list, builds an AccountDto from its id and account type,
     * serializes the request with Gson and posts it with the session. Every balance entry whose
     * internalAccountId equals getId() sets balance, so with two matches the later one wins. Any
     * exception, such as a null internalAccountId, is swallowed, so balance keeps its earlier
     * value and doInBackground still returns true.
     */
    private void requestAccountBalance() {
        try {
            List<ClBaseBankObj> productList = new ArrayList<>();
            productList.add(product);
            Gson gson = new Gson();
            List<AccountsBalancesRequestDto.AccountDto> accounts = new ArrayList<>();
            for (ClBaseBankObj obj : productList) {
                accounts.add(new AccountsBalancesRequestDto.AccountDto(obj.getId(), obj.getAccountType()));
            }
            AccountsBalancesRequestDto requestDto = new AccountsBalancesRequestDto(accounts);
            JSONObject jsonResult = getStringPost(Constants.URL_GET_ACCOUNTS_BALANCES, gson.toJson(requestDto), sessionId);
            AccountsBalancesResponseDto responseDto = new Gson().fromJson(jsonResult.toString(), AccountsBalancesResponseDto.class);
            if (responseDto.balances != null) {
                for (AccountsBalancesResponseDto.BalanceDto balanceDto : responseDto.balances) {
                    if(balanceDto.internalAccountId.equals(getId())) {
                        balance = balanceDto.amount;
                    }
                }
            }
        } catch (Exception e) {
            // ошибка получения баланса игнорируется
        }
    }

    public Double getBalance() {
        return balance;
    }

    @Override
    public int getTaskType() {
        return 19;
    }

    /**
     * The {%...%} and @{...} markers are filled by Utils.formatXML from values before sending; the
     * request type is TransactionStart.
     */
    public static final String SEND_STR =
            "<BS_Request>                       <Version>@{version}</Version>                       <RequestType>TransactionStart</RequestType>                      <TransactionStart><ServiceId>{%ServiceId%}</ServiceId><ServiceInfoId>{%ServiceInfoId%}</ServiceInfoId>{%ParameterList%}{%Amount%}</TransactionStart>                       {%ClientId%}                       {%AuthClientId%}                       {%ExtraClientId%}                       <TerminalTime>@{pay_date}</TerminalTime>                       <TerminalId>@{terminal_id_mb}</TerminalId>                       <TerminalCapabilities><BooleanParameter>Y</BooleanParameter><AnyAmount>Y</AnyAmount><ScreenWidth>99</ScreenWidth><LongParameter>Y</LongParameter><CheckWidth DoubleHeightSymbol=\"Y\" DoubleWidthSymbol=\"N\" InverseSymbol=\"Y\">40</CheckWidth></TerminalCapabilities></BS_Request>";
}
