/*
 * Turns credit-selection and application data from the server into models, list items and request
 * objects, and fills questionnaires with the user's answers. A CreditSelectionResponse first
 * becomes a ListGroupCreditProductModel, which applyItemsCreditSelection or
 * applyItemsCardSelection turns into BaseItem rows, using ClMainSys to find the matching ClCard.
 * Once the user picks a row, applySelectionCardsRequest or applyRequestVerifyUserData searches the
 * same response again to build a SelectionRequest. The two order-form methods change the
 * QuestionnaireResponse they are given and return that same object. The object holds no state of
 * its own apart from the PAY_PASS_ID constant.
 */
package com.pelvolin.solutionbank.fragments_credits.domains

import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.HeaderItem
import com.pelvolin.solutionbank.base.common.PairValue
import com.pelvolin.solutionbank.classes_bank_obj.ClCard
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.fragments_credits.data.AccountCreditItem
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditDetailsRequestDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.ActionDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.CreditSelectionResponse
import com.pelvolin.solutionbank.fragments_credits.data.dto.OrderDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.SelectionRequest
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionnaireResponse
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCardItem
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCreditItem
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionOverdraftItem
import com.pelvolin.solutionbank.fragments_credits.data.models.ActionModel
import com.pelvolin.solutionbank.fragments_credits.data.models.CreditProductModel
import com.pelvolin.solutionbank.fragments_credits.data.models.GroupCreditProductModel
import com.pelvolin.solutionbank.fragments_credits.data.models.ListGroupCreditProductModel
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.presentation.enums.TypeSelectionCreditItems
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.DateUtils
import java.util.Date
import java.util.UUID

object CreditProductMapper {

    /**
     * A PairValue whose id equals this value is copied into QuestionnaireResponse.payPass by both
     * order-form methods. It is not matched against any question.
     */
    val PAY_PASS_ID = "-100"

    /**
     * Walks the groups and products and builds one GroupCreditProductModel per group, in server
     * order. A null response, or null groups, gives an empty list with a null sessionId. Groups
     * with no products or no actions are still added, with empty lists.
     */
    fun applyResponseCreditSelection(response: CreditSelectionResponse?): ListGroupCreditProductModel {
        val listGroupCreditProduct: ArrayList<GroupCreditProductModel> = ArrayList()

        response?.apply {
            creditProductGroups?.forEach { group ->
                val actions = ArrayList<ActionModel>()
                val creditProducts = ArrayList<CreditProductModel>()
                group.actionDtos?.forEach { actionDto ->
                    actions.add(ActionModel(actionDto.actionCode))
                }

                group.products?.forEach { creditProduct ->
                    val builder = StringBuilder("")
                    // Builds the description as one "caption : value" line per pair that has both
                    // fields set. For example, pairs (A, 5) and (B, null) give "A : 5\n", and the
                    // text always ends with a newline when it is not empty.
                    creditProduct.productDescriptionList?.forEach { pairValue ->
                        if (pairValue?.caption != null && pairValue.value != null) {
                            builder.append(pairValue.caption).append(" : ").append(pairValue.value)
                                .append("\n")
                        }

                    }

                    creditProducts.add(
                        CreditProductModel(
                            creditProduct.productName ?: "",
                            builder.toString(),
                            creditProduct.cardId,
                            creditProduct.cardHash,
                            creditProduct.cardMaskedNumber,
                            creditProduct.clientId,
                            creditProduct.productId,
                            creditProduct.contractId,
                            creditProduct.cardAccountNum,
                            creditProduct.productDescriptionList?.find { it?.name == "PERCRATEDESC" }?.value
                                ?: "",
                        )
                    )
                }

                listGroupCreditProduct.add(
                    GroupCreditProductModel(
                        group.groupId,
                        group.groupName,
                        actions,
                        creditProducts
                    )
                )
            }
        }
        return ListGroupCreditProductModel(response?.sessionId, listGroupCreditProduct)
    }


    /**
     * Produces a flat adapter list in which each group adds a HeaderItem with its icon hidden,
     * followed by one row per product. The product's cardHash selects the row type, so the input
     * is normally the result of applyResponseCreditSelection.
     */
    fun applyItemsCreditSelection(
        listGroupCreditProductModel: ListGroupCreditProductModel?,
        clMainSys: ClMainSys?,
    ): ArrayList<BaseItem> {
        val items: ArrayList<BaseItem> = ArrayList()
        listGroupCreditProductModel?.listGroupCreditProduct?.forEach { group ->
            items.add(
                HeaderItem(
                    id = group.id ?: "",
                    title = group.name ?: "",
                    visibleIcon = false
                )
            )

            group.listCreditProduct?.forEach { product ->
                if (product.cardHash == null) {
                    items.add(
                        SelectionCreditItem(
                            viewType = TypeSelectionCreditItems.CREDIT.id,
                            id = product.productId ?: "",
                            titleText = product.name,
                            description = product.description ?: "",
                            groupId = group.id ?: "",
                            actionCode = if (group.listAction.isNullOrEmpty()) {
                                ""
                            } else {
                                // Only the group's first action is used, and a null or empty
                                // action list gives an empty actionCode.
                                group.listAction?.get(0)?.actionCode ?: ""
                            },
                            percent = product.percent ?: "",
                        )
                    )
                } else {
                    // The card is looked up by cardHash. When clMainSys is null or has no such
                    // card, the image and name fall back to empty strings.
                    val clCard: ClCard? = clMainSys?.findCardbyId(product.cardHash)
                    items.add(
                        SelectionOverdraftItem(
                            viewType = TypeSelectionCreditItems.OVERDRAFT.id,
                            id = product.productId ?: "",
                            titleDescr = product.cardAccountNumber ?: "",
                            imageCard = clCard?.imgUrl ?: "",
                            nameCard = clCard?.myName ?: "",
                            maskCard = clCard?.getcMaskedNumber().toString(),
                            titleText = product.name,
                            description = product.description ?: "",
                            groupId = group.id ?: "",
                            dateCard = if (clCard?.cardDt != null) {
                                // The expiry text is produced only when a card with a cardDt was
                                // found. Its date is wrapped in a Date and formatted with
                                // DateUtils.PATTERN_EXPIRY, and otherwise the text is empty.
                                DateUtils.parseDate(
                                    Date(clCard.cardDt),
                                    DateUtils.PATTERN_EXPIRY
                                )
                            } else {
                                ""
                            },
                            actionCode = if (group.listAction.isNullOrEmpty()) {
                                ""
                            } else {
                                group.listAction?.get(0)?.actionCode ?: ""
                            },
                            card = clCard
                        )
                    )
                }

            }
        }

        return items
    }

    /**
     * Rebuilds the request for the credit the user chose by finding the group whose groupId
     * matches. Actions, id and sessionId are set only when such a group exists, and otherwise the
     * request is returned as SelectionRequest() created it.
     */
    fun applySelectionCardsRequest(
        productId: String?,
        groupId: String?,
        creditSelectionResponse: CreditSelectionResponse?,
    ): SelectionRequest {
        val selectionRequest = SelectionRequest()
        creditSelectionResponse?.creditProductGroups?.forEach { productGroup ->
            if (productGroup.groupId == groupId) {
                // Only the first action of the group is sent, and a group with no actions leaves
                // actions null.
                selectionRequest.actions = productGroup.actionDtos?.let { list -> list.firstOrNull() }
                selectionRequest.id = productId
                selectionRequest.sessionId = creditSelectionResponse.sessionId
                // Name and description list come from the product whose productId matches. If none
                // matches, those fields stay unset while id is still set.
                productGroup.products?.forEach { product ->
                    if (product.productId == productId) {
                        selectionRequest.productName = product.productName
                        selectionRequest.productDescriptionList = product.productDescriptionList
                    }
                }
            }
        }
        return selectionRequest
    }

    /**
     * Produces one SelectionCardItem per product across all groups, with no headers. Each row's id
     * is the product's cardId, so applyRequestVerifyUserData can later match on cardId.
     */
    fun applyItemsCardSelection(
        listGroupCreditProductModel: ListGroupCreditProductModel?,
        clMainSys: ClMainSys?,
    ): ArrayList<BaseItem> {
        val items: ArrayList<BaseItem> = ArrayList()
        listGroupCreditProductModel?.listGroupCreditProduct?.forEach { group ->
            group.listCreditProduct?.forEach { product ->
                val clCard: ClCard? = clMainSys?.findCardbyId(product.cardHash)
                val item = SelectionCardItem(
                    viewType = TypeSelectionCreditItems.CARD.id,
                    id = product.cardId ?: "",
                    titleText = product.cardAccountNumber ?: "",
                    imageCard = clCard?.imgUrl ?: "",
                    nameCard = clCard?.cardName ?: "",
                    maskCard = clCard?.getcMaskedNumber().toString(),
                    card = clCard,
                    isChecked = false
                )
                items.add(item)
            }
        }
        // The first card row is pre-checked so a selection always exists when the list is not
        // empty. An empty list is left as it is.
        items.filterIsInstance<SelectionCardItem>().firstOrNull()?.isChecked = true
        return items
    }

    /**
     * Builds the request that sends the chosen product on for user-data checks. The
     * withSelectionCard flag decides both which groups are searched and which product field is
     * compared with model.productId.
     */
    fun applyRequestVerifyUserData(
        withSelectionCard: Boolean?,
        model: SelectionCardTransfersModel?,
        creditSelectionResponse: CreditSelectionResponse?,
    ): SelectionRequest {
        val selectionRequest = SelectionRequest()
        // Only an explicit true takes the card path, so a null flag is treated like false.
        if (withSelectionCard == true) {
            creditSelectionResponse?.creditProductGroups?.forEach { productGroup ->
                selectionRequest.actions = productGroup.actionDtos?.let { list -> list.firstOrNull() }
                selectionRequest.sessionId = creditSelectionResponse.sessionId
                productGroup.products?.forEach { product ->
                    if (product.cardId == model?.productId) {
                        selectionRequest.productId = product.productId
                        selectionRequest.productName = product.productName
                        selectionRequest.productDesc = product.productDesc
                        selectionRequest.cardMaskedNumber = product.cardMaskedNumber
                        selectionRequest.contractId = product.contractId
                        selectionRequest.cardHash = product.cardHash
                        selectionRequest.clientId = product.clientId
                        selectionRequest.cardId = product.cardId
                        selectionRequest.cardAccountNum = product.cardAccountNum
                        selectionRequest.productDescriptionList = product.productDescriptionList
                    }
                }
            }
        } else {
            // On the other path only groups whose groupId equals model.groupId are searched, and
            // products are matched by productId.
            creditSelectionResponse?.creditProductGroups?.filter { it.groupId == model?.groupId }
                ?.forEach { productGroup ->
                    selectionRequest.actions = productGroup.actionDtos?.let { list -> list.firstOrNull() }
                    selectionRequest.sessionId = creditSelectionResponse.sessionId
                    productGroup.products?.forEach { product ->
                        if (product.productId == model?.productId) {
                            selectionRequest.productId = product.productId
                            selectionRequest.productName = product.productName
                            selectionRequest.productDesc = product.productDesc
                            selectionRequest.cardMaskedNumber = product.cardMaskedNumber
                            selectionRequest.contractId = product.contractId
                            selectionRequest.cardHash = product.cardHash
                            selectionRequest.clientId = product.clientId
                            selectionRequest.cardId = product.cardId
                            selectionRequest.cardAccountNum = product.cardAccountNum
                            selectionRequest.productDescriptionList = product.productDescriptionList
                        }
                    }
                }
        }
        return selectionRequest
    }

    /**
     * Writes answers into every question whose id matches a pair's id, in every step and group. A
     * question id that appears in several groups therefore gets the same value everywhere. The
     * method changes and returns the given object, and a null input returns null.
     */
    fun applyResponseOrderForm(
        listPairValues: List<PairValue>?,
        questionnaireResponse: QuestionnaireResponse?,
    ): QuestionnaireResponse? {

        questionnaireResponse?.questionnaire?.stepList?.forEach { stepListDto ->
            stepListDto.listQuestionGroupListDto?.forEach { questionGroupListDto ->
                questionGroupListDto.listQuestionDto?.forEach { questionDto ->
                    listPairValues?.forEach { pairValue ->
                        if (questionDto.id == pairValue.id) {
                            questionDto.value = pairValue.value
                        }
                    }
                }
            }
        }
        questionnaireResponse?.actions?.let {
            // A non-null actions list is expected to hold at least one entry, because it[0] is
            // read directly.
            questionnaireResponse.action = it[0]
        }
        // Clearing actions leaves only the single chosen action on the object. A second call on
        // the same object then keeps the action set by the first call.
        questionnaireResponse?.actions = null

        // If several pairs carry PAY_PASS_ID, the last one's value ends up in payPass.
        listPairValues?.forEach { pairValue ->
            if (pairValue.id == PAY_PASS_ID) {
                questionnaireResponse?.payPass = pairValue.value
            }
        }
        return questionnaireResponse
    }

    /**
     * Works like applyResponseOrderForm, except that a pair only fills questions inside the group
     * whose displayName equals the pair's parentId. The same question id can therefore take
     * different values in different groups.
     */
    fun applyRequestOrderForm(
        listPairValues: List<PairValue>?,
        questionnaireResponse: QuestionnaireResponse?,
    ): QuestionnaireResponse? {
        listPairValues?.forEach { pairValue ->
            questionnaireResponse?.questionnaire?.stepList?.forEach { stepListDto ->
                stepListDto.listQuestionGroupListDto?.forEach { questionGroupListDto ->
                    if (questionGroupListDto.displayName == pairValue.parentId) {
                        questionGroupListDto.listQuestionDto?.forEach { questionDto ->
                            if (questionDto.id == pairValue.id)
                                questionDto.value = pairValue.value
                        }
                    }
                }
            }
        }
        questionnaireResponse?.actions?.let {
            questionnaireResponse.action = it[0]
        }
        questionnaireResponse?.actions = null

        listPairValues?.forEach { pairValue ->
            if (pairValue.id == PAY_PASS_ID) {
                questionnaireResponse?.payPass = pairValue.value
            }
        }
        return questionnaireResponse
    }

    fun applyListCreditAccounts(list: List<AccountCreditResponseDto>?): List<BaseItem> {
        val items = ArrayList<BaseItem>()
        // Produces one AccountCreditItem per account entry, taking every shown value from the
        // entry's first order only.
        list?.forEach { accountCreditResponseDto ->
            val actionReject = accountCreditResponseDto.actions
                ?.firstOrNull { actionDto -> actionDto.actionCode == "VC_CLAIM_REJECT" }
                ?.let { true } ?: false
            val actionConfirm = accountCreditResponseDto.actions
                ?.firstOrNull { actionDto -> actionDto.actionCode == "VC_CLAIM_CONFIRM" }
                ?.let { true } ?: false

            items.add(
                AccountCreditItem(
                    viewType = -2,
                    id = accountCreditResponseDto.orders?.firstOrNull()?.orderId
                        ?: UUID.randomUUID().toString(),
                    titleText = accountCreditResponseDto.orders?.firstOrNull()?.contractKindName ?: "",
                    description = "Номер заявки: ${accountCreditResponseDto.orders?.firstOrNull()?.regNum}\n" +
                            "Дата регистрации заявки: ${accountCreditResponseDto.orders?.firstOrNull()?.createDate}\n" +
                            "Запрашиваемая сумма и валюта: ${accountCreditResponseDto.orders?.firstOrNull()?.requestedAmount} BYN\n" +
                            "${accountCreditResponseDto.orders?.firstOrNull()?.confirmationAmount?.let { "Утвержденная сумма и валюта: ${accountCreditResponseDto.orders?.firstOrNull()?.confirmationAmount} BYN\n" } ?: ""}" +
                            "Статус заявки: ${accountCreditResponseDto.orders?.firstOrNull()?.orderStatusDesc}",
                    enableReject = actionReject,
                    enableConfirm = actionConfirm
                )
            )
        }
        return items
    }

    /**
     * Packs the arguments into the request DTO in the order sessionId, order, action. No checks
     * are made, and null arguments are passed through.
     */
    fun applyCreditAccountCreditDetails(
        orderDto: OrderDto?,
        action: ActionDto?,
        sessionId: String?,
    ): AccountCreditDetailsRequestDto {
        return AccountCreditDetailsRequestDto(sessionId, orderDto, action)
    }


}
