package com.bratavik.mobile.common;

import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.beneficiary.dt.BenefSecCodeNewRespDT;
import com.bratavik.mobile.beneficiary.dt.RetrieveInsCusInfoReqDT;
import com.bratavik.mobile.beneficiary.dt.RetrieveInsCusInfoRespDT;
import com.bratavik.mobile.cards.debit.dt.ChangeDebitCardsPrimaryAccReqDT;
import com.bratavik.mobile.cards.debit.dt.ChangeDebitCardsPrimaryAccRespDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsDetailsReqDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsDetailsRespDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsListReqDT;
import com.bratavik.mobile.cards.debit.dt.DebitCardsListRespDT;
import com.bratavik.mobile.cards.dt.StopCardReqDT;
import com.bratavik.mobile.cards.dt.StopCardRespDT;
import com.bratavik.mobile.home.dt.FeaturesReqDT;
import com.bratavik.mobile.home.dt.FeaturesRespDT;
import com.bratavik.mobile.palpay.dt.AuthCodeReqDT;
import com.bratavik.mobile.palpay.dt.AuthCodeRespDT;
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmBillsPaymentRespDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentReqDT;
import com.bratavik.mobile.palpay.dt.ConfirmPaymentRespDT;
import com.bratavik.mobile.palpay.dt.DuePaymentsReqDT;
import com.bratavik.mobile.palpay.dt.DuePaymentsRespDT;
import com.bratavik.mobile.palpay.dt.GetOtpReqDT;
import com.bratavik.mobile.palpay.dt.ProviderTopupReqDT;
import com.bratavik.mobile.palpay.dt.ProviderTopupRespDT;
import com.bratavik.mobile.palpay.dt.ProviderVouchersReqDT;
import com.bratavik.mobile.palpay.dt.ProviderVouchersRespDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentReqDT;
import com.bratavik.mobile.palpay.dt.SubmitPaymentRespDT;
import com.bratavik.mobile.palpay.dt.SubmitVoucherReqDT;
import com.bratavik.mobile.palpay.dt.SubmitVoucherRespDT;
import com.bratavik.mobile.palpay.dt.ValidateCustomerIdRequest;
import com.bratavik.mobile.palpay.dt.VendorsListReqDT;
import com.bratavik.mobile.palpay.dt.VendorsListRespDT;
import com.bratavik.mobile.payments.dt.YpayBillsReqDT;
import com.bratavik.mobile.payments.dt.YpayBillsRespDT;
import com.bratavik.ws.datatransfer.CurrencyCalcRespDT;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.LoginReqDT;
import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransReqDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.account.debit.PreferCurReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.InformationRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.RatesReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.RatesRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.bank.BankReqDT;
import com.bratavik.ws.datatransfer.bank.BankRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftBraRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefInsideReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryRespDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraReqDT;
import com.bratavik.ws.datatransfer.cardToAccTra.CardToAccountTraRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;
import com.bratavik.ws.datatransfer.changepassword.ChangePassReqDT;
import com.bratavik.ws.datatransfer.charts.ChartsReqDT;
import com.bratavik.ws.datatransfer.charts.ChartsRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookSuccReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassReqDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassRespDT;
import com.bratavik.ws.datatransfer.client.ClientProfileReqDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.client.RenameAccountReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;
import com.bratavik.ws.datatransfer.currency.AccountRateRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyReqDT;
import com.bratavik.ws.datatransfer.currency.CurrencyRespDT;
import com.bratavik.ws.datatransfer.emp.CardAccountReqDT;
import com.bratavik.ws.datatransfer.emp.CardActivationReqDT;
import com.bratavik.ws.datatransfer.emp.CardInfoReqDT;
import com.bratavik.ws.datatransfer.emp.CardSettlementReqDT;
import com.bratavik.ws.datatransfer.emp.CardSettlementRespDT;
import com.bratavik.ws.datatransfer.emp.CardsReqDT;
import com.bratavik.ws.datatransfer.emp.CardsRespDT;
import com.bratavik.ws.datatransfer.emp.ChangeMobNoReqDT;
import com.bratavik.ws.datatransfer.emp.ChangeOppositionReqDT;
import com.bratavik.ws.datatransfer.emp.InternetMailOrderMngReqDT;
import com.bratavik.ws.datatransfer.emp.PendingAuthReqDT;
import com.bratavik.ws.datatransfer.emp.TransactionsReqDT;
import com.bratavik.ws.datatransfer.emp.TransactionsRespDT;
import com.bratavik.ws.datatransfer.emp.cardinfo.CardInfoRespDT;
import com.bratavik.ws.datatransfer.emp.internetMailOrder.InternetMailordMngV2PciResponse;
import com.bratavik.ws.datatransfer.offers.OffersReqDT;
import com.bratavik.ws.datatransfer.offers.OffersRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSecCodRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalIntRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.UploadImgReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad46RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad47RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad57RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;
import com.bratavik.ws.efawatercom.BillHistReqDT;
import com.bratavik.ws.efawatercom.BillHistRespDT;
import com.bratavik.ws.efawatercom.BillInquiryReqDT;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;
import com.bratavik.ws.efawatercom.BillersRespDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.GetRegBillingRespDT;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;
import com.evvalio.it.bean.bean.request.dt.BillerCategoryReqDT;
import com.evvalio.it.bean.bean.request.dt.BillerCategoryRespDT;
import com.evvalio.it.bean.bean.request.dt.ServicesConfigReqDT;
import com.evvalio.it.bean.bean.request.dt.ServicesConfigRespDT;
import java.lang.String;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The bank's mobile-banking REST service as MyRetrofit builds it. Every call posts one request object
 * as JSON to the path its callers give MyRetrofit.authMethod (the request's wsMethod), or to the
 * method's own name where they give none.
 */
public interface RestApi {

    @POST("accountsToBeCredited/getAccountsNew")
    Call<AccountRespDT> accountsToBeCreditedNew(@Body AccountDebitReqDT request);

    @POST("ben/addInsideBankBen")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> addInsideBankBen(@Body BenefInsideReqDT request);

    @POST("ben/addLocalIntBen")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> addLocalIntBen(@Body BeneficiaryReqDT request);

    @POST("billsPaySy/billerCategory")
    Call<BillerCategoryRespDT> billerCategory(@Body BillerCategoryReqDT request);

    @POST("madfuatCom/billerList")
    Call<BillersRespDT> billerList(@Body EfawateerComReqDT request);

    @POST("prepaidcards/sendOtp")
    Call<ChequeBookFollowRespDT> cancelChequeBookOtp(@Body RequestCommonDT request);

    @POST("chequeBooks/cancelChequeBookRequestSuccNew")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> cancelChequeBookRequestSuccNew(@Body ChequeBookReqDT request);

    @POST("chqBooks/cancelChequeList")
    Call<ChequeBookFollowRespDT> cancelChequeList(@Body RequestCommonDT request);

    @POST("empCards/cardActivationConf")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> cardActivationConf(@Body RequestCommonDT request);

    @POST("empCards/cardActivationSucc")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> cardActivationSucc(@Body CardActivationReqDT request);

    @POST("empCards/cardInfo")
    Call<CardInfoRespDT> cardInfo2(@Body CardInfoReqDT request);

    @POST("cardLess/beneficiaries")
    Call<CardLessBenefRespDT> cardLessBeneficiaries(@Body RequestCommonDT request);

    @POST("empCards/cardList")
    Call<CardsRespDT> cardList(@Body CardsReqDT request);

    @POST("empCards/cardSettlementConf")
    Call<CardSettlementRespDT> cardSettlementConf(@Body CardSettlementReqDT request);

    @POST("empCards/cardSettlementSucc")
    Call<CardSettlementRespDT> cardSettlementSucc(@Body CardSettlementReqDT request);

    @POST("empCards/cardToAccountTra")
    Call<CardToAccountTraRespDT> cardToAccountTra(@Body CardToAccountTraReqDT request);

    @POST("empCards/cardToAccountTraConf")
    Call<CardToAccountTraRespDT> cardToAccountTraConf(@Body CardToAccountTraReqDT request);

    @POST("madfuatCom/categoryList")
    Call<BillersRespDT> categoryList(@Body EfawateerComReqDT request);

    @POST("hbtf-pal-cards/card-details")
    Call<ChangeDebitCardsPrimaryAccRespDT> changeDebitCardPrimaryAcc(@Body ChangeDebitCardsPrimaryAccReqDT request);

    @POST("empCards/changeMobNoConf")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> changeMobNoConf(@Body RequestCommonDT request);

    @POST("empCards/changeMobNoSucc")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> changeMobNoSucc(@Body ChangeMobNoReqDT request);

    @POST("empCards/changeOppositionConf")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> changeOppositionConf(@Body RequestCommonDT request);

    @POST("empCards/changeOppositionSucc")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> changeOppositionSucc(@Body ChangeOppositionReqDT request);

    @POST("profile/changePasswordNew")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> changePasswordNew(@Body ChangePassReqDT request);

    @POST("charts/chartsNew")
    Call<ChartsRespDT> chartsNew(@Body ChartsReqDT request);

    @POST("otp/checkOtpPage")
    Call<OtpPageRespDT> checkOneTimePasswordPage(@Body OtpPageReqDT request);

    @POST("profile/checkTraPass")
    Call<ChackTraPassRespDT> checkTraPass(@Body ChackTraPassReqDT request);

    @POST("chqBooks/chequeBookFees")
    Call<ChequeBookFeesRespDT> chequeBookFees(@Body ChequeBookFeesReqDT request);

    @POST("chqBooks/newRequest")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> chequeBookRequest(@Body ChequeBookSuccReqDT request);

    @POST("newTransfers/confirmTransfer")
    Call<TransLocalConfRespDT> confirmNew(@Body TransLocalConfReqDT request);

    @POST("hbtf-palpay/query-commission-topup")
    Call<ConfirmPaymentRespDT> confirmTopUpPayment(@Body ConfirmPaymentReqDT request);

    @POST("inquiry/currencySavingAccount")
    Call<CurrencyRespDT> currencySavingAccount(@Body CurrencyReqDT request);

    @POST("workflow/deleteActivities")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> deleteActivities(@Body WorkflowUpdateReqDT request);

    @POST("ben/delBen")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> deleteBenef(@Body BeneficiaryReqDT request);

    @POST("ecc/accountList")
    Call<AccountRespDT> eccAccountList(@Body AccountDebitReqDT request);

    @POST("exchangeCalculatorNew")
    Call<CurrencyCalcRespDT> exchangeCalculatorNew(@Body CurrencyDT request);

    @POST("chqBooks/followUpChequeList")
    Call<ChequeBookFollowRespDT> followUpChequeList(@Body RequestCommonDT request);

    @POST("accountsNew/mainAccountsList")
    Call<AccountRespDT> getAccountsListNew(@Body AccountDebitReqDT request);

    @POST("accountsToBeDebited/getAccountsNew")
    Call<AccountRespDT> getAccountsToBeDebitedNew(@Body AccountDebitReqDT request);

    @POST("workflow/getActivitiesNew")
    Call<WorkflowRespDT> getActivitiesNew(@Body RequestCommonDT request);

    @POST("getAppInfo")
    Call<ApplicationInfoRespDT> getAppInfo(@Body AppInfoReq request);

    @POST("hbtf-palpay/get-auth")
    Call<AuthCodeRespDT> getAuthenticateCode(@Body AuthCodeReqDT request);

    @POST("getBankBranches")
    Call<BranchRegRespDT> getBankBranches(@Body BranchReqDT request);

    @POST("workflowDetails/detailsOpenAccount")
    Call<WorkflowDetailsDad57RespDT> getBenefDetails(@Body WorkflowDetailsReqDT request);

    @POST("madfuatCom/getBillHistory")
    Call<BillHistRespDT> getBillHistory(@Body BillHistReqDT request);

    @POST("madfuatCom/getBillInquiry")
    Call<BillInquiryRespDT> getBillInquiry(@Body BillInquiryReqDT request);

    @POST("chqBooks/getBranches")
    Call<BranchRespDT> getBranches(@Body BranchReqDT request);

    @POST("empCards/getCardAccounts")
    Call<AccountRespDT> getCardAccounts(@Body CardAccountReqDT request);

    @POST("chqBooks/getChequeAccounts")
    Call<AccountRespDT> getChequeAccounts(@Body AccountDebitReqDT request);

    @POST("clientAuthority/getClientAuthorityN")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> getClientAuthorityN(@Body RequestCommonDT request);

    @POST("getCurrRate")
    Call<RatesRespDT> getCurrRate(@Body RatesReqDT request);

    @POST("openAccount/getLedgerCurrency")
    Call<OpenAccountRespDT> getCurrency(@Body OpenAccountReqDT request);

    @POST("newTransfers/getCurrency")
    Call<CurrencyTransRespDT> getCurrencyForInternationalTransfer(@Body CurrencyTransReqDT request);

    @POST("workflowDetails/detailsBillPayment")
    Call<WorkflowDetailsDad46RespDT> getDAD46Details(@Body WorkflowDetailsReqDT request);

    @POST("workflowDetails/detailsSalaryPayment")
    Call<WorkflowDetailsDad47RespDT> getDAD47Details(@Body WorkflowDetailsReqDT request);

    @POST("hbtf-palpay/dealer-product")
    Call<ProviderVouchersRespDT> getDealersProducts(@Body ProviderVouchersReqDT request);

    @POST("hbtf-pal-cards/card-details")
    Call<DebitCardsDetailsRespDT> getDebitCardDetails(@Body DebitCardsDetailsReqDT request);

    @POST("hbtf-pal-cards/cards-list")
    Call<DebitCardsListRespDT> getDebitCardList(@Body DebitCardsListReqDT request);

    @POST("getDenomination")
    Call<MyWcSrviceType> getDenomination(@Body EfawateerComReqDT request);

    @POST("hbtf-palpay/due-payment")
    Call<DuePaymentsRespDT> getDuePayments(@Body DuePaymentsReqDT request);

    @POST("madfuatCom/getEfawaterAccounts")
    Call<AccountRespDT> getEfawaterAccounts(@Body AccountDebitReqDT request);

    @POST("features")
    Call<FeaturesRespDT> getFeatures(@Body FeaturesReqDT request);

    @POST("accountsToBeCredited/getAccountsNew")
    Call<AccountRespDT> getInternationalTransfersAccounts(@Body AccountDebitReqDT request);

    @POST("accountsToBeCredited/getAccountsNew")
    Call<AccountRespDT> getLocalTransfersAccounts(@Body AccountDebitReqDT request);

    @POST("openAccount/getMinAmt")
    Call<OpenAccountRespDT> getMinAmt(@Body OpenAccountReqDT request);

    @POST("hbtf-palpay/query-auth")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> getOTP(@Body GetOtpReqDT request);

    @POST("offersAndProducts/getOffersAndProductsNew")
    Call<OffersRespDT> getOffersAndProducts(@Body OffersReqDT request);

    @POST("profile/getPersonalDetailsNew")
    Call<ClientProfileRespDT> getPersonalDetailsNew(@Body ClientProfileReqDT request);

    @POST("postDataChequeBook/getPostDataCheque")
    Call<PostDateChequeRespDT> getPostDataChequeNew(@Body PostDateChequeReqDT request);

    @POST("madfuatCom/getRegBills")
    Call<GetRegBillingRespDT> getRegBills(@Body EfawateerComReqDT request);

    @POST("postDataChequeBook/getSepChequeData")
    Call<PostDateChequeSuccRespDT> getSepChequeData(@Body PostDateChequeReqDT request);

    @POST("getSystemInfoDB")
    Call<TermsCondetionsDT> getSystemInfoDB(@Body SysInfoReqDT request);

    @POST("textTab/getTextTabNew")
    Call<TextTabAllParamsRespDT> getTextTabNew(@Body RequestCommonDT request);

    @POST("textTab/getTextTabNo")
    Call<TextTabRespDT> getTextTabNo(@Body TextTabReqDT request);

    @POST("hbtf-palpay/due-payment")
    Call<ProviderTopupRespDT> getTopup(@Body ProviderTopupReqDT request);

    @POST("accountsNew/getAccountDetails")
    Call<TransactionAccountRespDT> getTransactionList(@Body TransactionReqDT request);

    @POST("empCards/getTransactions")
    Call<TransactionsRespDT> getTransactions(@Body TransactionsReqDT request);

    @POST("empCards/getTransactionsHolderStat")
    Call<TransactionsRespDT> getTransactionsHolderStat(@Body TransactionsReqDT request);

    @POST("hbtf-palpay/vendor-list")
    Call<VendorsListRespDT> getVendorsList(@Body VendorsListReqDT request);

    @POST("accountsNew/getAccountDetails")
    Call<OpenAccountRespDT> getdata(@Body RequestCommonDT request);

    @POST("ben/insideBankSecCodes")
    Call<BenefSecCodeNewRespDT> insideBankSecCodes(@Body RequestCommonDT request);

    @POST("newTransfers/insideBankSecCodes")
    Call<TransInsideSecCodRespDT> insideBankSecCodesNew(@Body RequestCommonDT request);

    @POST("empCards/internetMailOrderMng")
    Call<InternetMailordMngV2PciResponse> internetMailOrderMng(@Body InternetMailOrderMngReqDT request);

    @POST("ben/locIntSecCodes")
    Call<BenefSecCodRespDT> locIntSecCodes(@Body RequestCommonDT request);

    @POST("login/getLoginDataN")
    Call<LoginRespDT> login(@Body RequestCommonDT request);

    @POST("clientAuthority/logoutFromMobileN")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> logoutFromMobileN(@Body RequestCommonDT request);

    @POST("login/newLoginAPI")
    Call<LoginRespDT> newLoginAPI(@Body LoginReqDT request);

    @POST("yamanPayment/payBillConf")
    Call<YpayBillsRespDT> payBillConf(@Body YpayBillsReqDT request);

    @POST("madfuatCom/payBillConf")
    Call<PayBillsConfRespDT> payBillConfDiffCurr(@Body PayBillsConfReqDT request);

    @POST("madfuatCom/payBillSucc")
    Call<PayBillsSuccRespDT> payBillSucc(@Body PayBillsSuccReqDT request);

    @POST("yamanPayment/payBillSucc")
    Call<GenericResponse<YpayBillsRespDT>> payBillSucc(@Body YpayBillsReqDT request);

    @POST("cardsqb/pendingAuth")
    Call<TransactionsRespDT> pendingAuth(@Body PendingAuthReqDT request);

    @POST("madfuatCom/regNewBills")
    Call<com.bratavik.efawatercom.datatransfer.ResponseCommonDT> regNewBills(@Body EfawateerComReqDT request);

    @POST("madfuatCom/removeRegBills")
    Call<com.bratavik.efawatercom.datatransfer.ResponseCommonDT> removeRegBills(@Body EfawateerComReqDT request);

    @POST("services/renameAccountN")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> renameAccount(@Body RenameAccountReqDT request);

    @POST("ben/retIntBanks")
    Call<BankRespDT> retIntBanks(@Body BankReqDT request);

    @POST("ben/retLocBanks")
    Call<BankRespDT> retLocBanks(@Body BankReqDT request);

    @POST("ben/retrieveBenefList")
    Call<BeneficiaryRespDT> retrieveBeneficiaries(@Body BeneficiaryReqDT request);

    @POST("InsideCust/getInsideCusts")
    Call<RetrieveInsCusInfoRespDT> retrieveInsCusInfo(@Body RetrieveInsCusInfoReqDT request);

    @POST("retrieveMInfo")
    Call<InformationRespDT> retrieveMInfo(@Body AppInfoReq request);

    @POST("accountsNew/retrieveTransHistory")
    Call<TransactionHistoryRespDT> retrieveTransHistory(@Body TransactionHistoryReqDT request);

    @POST("inquiry/savingAccountRate")
    Call<AccountRateRespDT> savingAccountRate(@Body CurrencyReqDT request);

    @POST("secCode/securityCode")
    Call<SecurityCodeRespDT> securityCode(@Body SecurityCodeReqDT request);

    @POST("billsPaySy/serviceConfigList")
    Call<ServicesConfigRespDT> serviceConfigList(@Body ServicesConfigReqDT request);

    @POST("serviceType")
    Call<ServiceTypeRespDT> serviceType(@Body EfawateerComReqDT request);

    @POST("accountsNew/setPreferCur")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> setPreferCur(@Body PreferCurReqDT request);

    @POST("standInst/standInstFallow")
    Call<StandInstFallowRespDT> standInstFallow(@Body RequestCommonDT request);

    @POST("stepOne")
    Call<RegistrationStepOneRespDT> stepOne(@Body RegistrationStepOneReqDT request);

    @POST("stepThree")
    Call<RegistrationStepThreeRespDT> stepThree(@Body RegistrationStepThreeReqDT request);

    @POST("stepTwo")
    Call<RegistrationStepTwoRespDT> stepTwo(@Body RegistrationStepTwoReqDT request);

    @POST("hbtf-cards/atm-card-status")
    Call<StopCardRespDT> stopCard(@Body StopCardReqDT request);

    @POST("openAccount/submitOpenAct")
    Call<OpenAccountConfRespDT> submitOpenAct(@Body OpenAccountConfReqDT request);

    @POST("hbtf-palpay/add-payment")
    Call<ConfirmBillsPaymentRespDT> submitPayment(@Body ConfirmBillsPaymentReqDT request);

    @POST("hbtf-palpay/do-topup")
    Call<SubmitPaymentRespDT> submitTopUpPayment(@Body SubmitPaymentReqDT request);

    @POST("hbtf-palpay/do-voucher")
    Call<SubmitVoucherRespDT> submitVoucherPayment(@Body SubmitVoucherReqDT request);

    @POST("newTransfers/successTransfer")
    Call<TransLocalIntRespDT> successNew(@Body TransLocalSuccReqDT request);

    @POST("newTransfers/traInsideBankSucc")
    Call<TransInsideSuccRespDT> successTransferInsideTheBank(@Body TransInsideSuccReqDT request);

    @POST("banks/swiftBranchs")
    Call<SwiftBraRespDT> swiftBranch(@Body BankReqDT request);

    @POST("newTransfers/traInsideBankConf")
    Call<TransInsideConfRespDT> traInsideBankConf(@Body TransInsideConfReqDT request);

    @POST("newTransfers/traBetweenMyAccountConf")
    Call<TransBetAccountConfRespDT> transferBetweenMyAccountConf(@Body TransBetAccountConfReqDT request);

    @POST("newTransfers/traBetweenMyAccountSucc")
    Call<TransBetAccountSuccRespDT> transferBetweenMyAccountSucc(@Body TransBetAccountSuccReqDT request);

    @POST("workflow/updateActivityNew")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> updateActivityNew(@Body WorkflowUpdateReqDT request);

    @POST("uploadImagesAttach")
    Call<String> uploadImagesAttach(@Body UploadImgReqDT request);

    @POST("openAccount/validateOpenAct")
    Call<OpenAccountConfRespDT> validateOpenAct(@Body OpenAccountConfReqDT request);

    @POST("hbtf-palpay/validate-id")
    Call<com.bratavik.ws.datatransfer.ResponseCommonDT> valitadeId(@Body ValidateCustomerIdRequest request);
}
