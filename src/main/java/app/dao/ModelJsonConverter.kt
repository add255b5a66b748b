/*
 * Converts model objects, enums, dates and currencies to and from the plain strings and longs they
 * are stored as, and back again. Most types have a parse method and a matching writer. Every JSON
 * conversion goes through one Gson instance, so reading and writing share the same configuration.
 * Single objects map null to null in both directions, while most list parsers turn a null column
 * into an empty list. Most enums are stored either by name through valueOf and name, or through
 * their own fromValue and toString. A few parsers catch parse errors, and some of those report
 * them to Crashlytics instead of throwing.
 */
package app.dao

import com.ixretec.ixretec.api.model.AboutHours
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.AccountsForCompanies
import com.ixretec.ixretec.api.model.AppUsers
import com.ixretec.ixretec.api.model.Assignee
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookablePricing
import com.ixretec.ixretec.api.model.BookableSlot
import com.ixretec.ixretec.api.model.Chain
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.ChatChannel
import com.ixretec.ixretec.api.model.ChatMessage
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.CompanyFunction
import com.ixretec.ixretec.api.model.CompanyRoles
import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.CustomFieldEntry
import com.ixretec.ixretec.api.model.DiscoverItem
import com.ixretec.ixretec.api.model.EmbedItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.Interest
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MoneyAnswer
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.Presence
import com.ixretec.ixretec.api.model.Pricing
import com.ixretec.ixretec.api.model.PrivacySetting
import com.ixretec.ixretec.api.model.PublishStatus
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.model.Revision
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.SearchResultCategory
import com.ixretec.ixretec.api.model.ServiceConfig
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.api.model.SignupRequestStatus
import com.ixretec.ixretec.api.model.SocialMediaProfiles
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestionType
import com.ixretec.ixretec.api.model.SurveySubmission
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.api.model.TurnoverDeltas
import com.ixretec.ixretec.api.model.TurnoverField
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverScheme
import com.ixretec.ixretec.api.model.UniversalSearchResult
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.ui.homescreen.models.Page
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Currency
import java.util.Date

/**
 * Converts model objects, enums and dates to and from their stored string form, mostly JSON via Gson.
 */
class ModelJsonConverter {

    /**
     * Built once per converter and used by every JSON method below. Whatever adapters or naming
     * rules ConfiguredGsonBuilder sets apply the same way when writing and reading a column.
     */
    private val gson: Gson = ConfiguredGsonBuilder().getBuilder().create()

    /**
     * Unlike parseIntegerList, a null column stays null here and does not become an empty list.
     * The anonymous TypeToken subclass keeps List<String> at runtime, so Gson knows the element
     * type despite erasure. If the stored text is the JSON literal null, Gson returns null and the
     * !! throws NullPointerException.
     */
    fun parseStringList(json: String?): List<String>? = json?.let { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)!! }

    fun stringListToJson(list: List<String>?): String? = list?.let { gson.toJson(it) }

    /**
     * A null column gives a fresh empty ArrayList, so callers never get null. For example, "[1,2]"
     * parses to [1, 2], and integerListToJson writes that list back as "[1,2]".
     */
    fun parseIntegerList(json: String?): List<Int> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<Int>>(json, object : TypeToken<List<Int>>() {}.type)!!
    }

    fun integerListToJson(list: List<Int>?): String? = list?.let { gson.toJson(it) }

    /**
     * Dates are stored as epoch milliseconds. millisToDate(0L) is the epoch itself and
     * dateToMillis turns it back into 0L, so the pair round-trips exactly at millisecond
     * precision.
     */
    fun millisToDate(millis: Long?): Date? = millis?.let { Date(it) }

    fun dateToMillis(date: Date?): Long? = date?.time

    /**
     * The value is stored through the enum's value property and read back through
     * EntityType.fromValue. What happens with an unrecognised string is decided inside fromValue,
     * not here.
     */
    fun parseEntityType(value: String?): EntityType? = value?.let { EntityType.fromValue(it) }

    fun entityTypeToValue(entityType: EntityType?): String? = entityType?.value

    /**
     * Gson maps the JSON onto File's fields by reflection. Malformed text throws
     * JsonSyntaxException to the caller, unlike parseFiles.
     */
    fun parseFile(json: String?): File? = json?.let { gson.fromJson(it, File::class.java) }

    fun fileToJson(file: File?): String? = file?.let { gson.toJson(it) }

    /**
     * Parses a JSON array string into a List<File>; malformed JSON yields an empty list.
     */
    fun parseFiles(json: String?): List<File> {
        if (json == null) return ArrayList()
        // Only JsonSyntaxException is caught, so other runtime failures still propagate. The catch
        // returns a fresh empty list without reporting anything, unlike parseCompanies.
        return try {
            gson.fromJson<List<File>>(json, object : TypeToken<List<File>>() {}.type)!!
        } catch (e: JsonSyntaxException) {
            e.message
            ArrayList()
        }
    }

    /**
     * Serializes a List<File> to a JSON array string.
     */
    fun filesToJson(uploads: List<File>?): String? = uploads?.let { gson.toJson(it) }

    fun parseQuickList(json: String?): QuickList? = json?.let { gson.fromJson(it, QuickList::class.java) }

    fun quickListToJson(quickList: QuickList?): String? = quickList?.let { gson.toJson(it) }

    /**
     * Parses a JSON array string into a List<QuickList>.
     */
    fun parseQuickLists(json: String?): List<QuickList> {
        // Follows the usual list pattern: a null column becomes an empty ArrayList, and malformed
        // JSON throws JsonSyntaxException to the caller.
        if (json == null) return ArrayList()
        return gson.fromJson<List<QuickList>>(json, object : TypeToken<List<QuickList>>() {}.type)!!
    }

    /**
     * Serializes a List<QuickList> to a JSON array string.
     */
    fun quickListsToJson(quicklists: List<QuickList>?): String? = quicklists?.let { gson.toJson(it) }

    /**
     * Parses a JSON array string into a List<Account>.
     */
    fun parseAccounts(json: String?): List<Account> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<Account>>(json, object : TypeToken<List<Account>>() {}.type)!!
    }

    /**
     * Serializes a List<Account> to a JSON array string.
     */
    fun accountsToJson(accounts: List<Account>?): String? = accounts?.let { gson.toJson(it) }

    // ---- SocialMediaProfiles converter ----

    fun parseSocialMediaProfiles(json: String?): SocialMediaProfiles? {
        if (json == null) return null
        // A TypeToken for a non-generic type acts the same as SocialMediaProfiles::class.java.
        // Because of the !!, stored JSON null text throws instead of returning null.
        return gson.fromJson<SocialMediaProfiles>(json, object : TypeToken<SocialMediaProfiles>() {}.type)!!
    }

    fun socialMediaProfilesToJson(profiles: SocialMediaProfiles?): String? = profiles?.let { gson.toJson(it) }

    /**
     * runCatching swallows every exception, not only JsonSyntaxException. Any unreadable account
     * column therefore reads as null, with nothing logged or recorded.
     */
    fun parseAccount(json: String?): Account? = json?.let { runCatching { gson.fromJson(it, Account::class.java) }.getOrNull() }

    fun accountToJson(account: Account?): String? = account?.let { gson.toJson(it) }

    /**
     * Expects ISO text that ends in an explicit offset such as +01:00 or Z. Text without an offset
     * throws DateTimeParseException. offsetDateTimeToString writes the same format, so the pair
     * keeps the original offset.
     */
    fun parseOffsetDateTime(value: String?): java.time.OffsetDateTime? = value?.let {
        java.time.OffsetDateTime.parse(it, java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    fun offsetDateTimeToString(date: java.time.OffsetDateTime?): String? = date?.format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    fun parseCompanyFunctions(json: String?): List<CompanyFunction> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<CompanyFunction>>(json, object : TypeToken<List<CompanyFunction>>() {}.type)!!
    }

    fun companyFunctionsToJson(list: List<CompanyFunction>?): String? = list?.let { gson.toJson(it) }

    /**
     * Like parseStringList, a null column stays null and does not become an empty list.
     */
    fun parseAboutHoursList(json: String?): List<AboutHours>? = json?.let { gson.fromJson<List<AboutHours>>(it, object : TypeToken<List<AboutHours>>() {}.type)!! }

    fun aboutHoursListToJson(list: List<AboutHours>?): String? = list?.let { gson.toJson(it) }

    /**
     * Takes a non-null String, so a null column can never reach fromValue. The writer stores
     * toString, and reading the value back depends on fromValue accepting that same text.
     */
    fun parseSurveyUserType(value: String): SurveyUserType? = SurveyUserType.fromValue(value)

    fun surveyUserTypeToString(type: SurveyUserType?): String? = type?.toString()

    fun parseMoneyAnswers(json: String?): List<MoneyAnswer> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<MoneyAnswer>>(json, object : TypeToken<List<MoneyAnswer>>() {}.type)!!
    }

    fun moneyAnswersToJson(list: List<MoneyAnswer>?): String? = list?.let { gson.toJson(it) }

    fun parseRowAnswers(json: String?): List<RowAnswer> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<RowAnswer>>(json, object : TypeToken<List<RowAnswer>>() {}.type)!!
    }

    fun rowAnswersToJson(list: List<RowAnswer>?): String? = list?.let { gson.toJson(it) }

    fun parseTurnoverFields(json: String?): List<TurnoverField> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<TurnoverField>>(json, object : TypeToken<List<TurnoverField>>() {}.type)!!
    }

    /**
     * Null passes through as null. Non-null text is resolved by the enum's own fromValue, while
     * the writer stores toString.
     */
    fun parseTurnoverReportStatus(value: String?): TurnoverReport.Status? = value?.let { TurnoverReport.Status.fromValue(it) }

    fun turnoverReportStatusToString(status: TurnoverReport.Status?): String? = status?.toString()

    fun parseSurveyAnswers(json: String?): List<SurveyAnswer> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<SurveyAnswer>>(json, object : TypeToken<List<SurveyAnswer>>() {}.type)!!
    }

    fun surveyAnswersToJson(list: List<SurveyAnswer>?): String? = list?.let { gson.toJson(it) }

    /**
     * Same as parseSocialMediaProfiles: the !! turns stored JSON null text into a
     * NullPointerException instead of a null result.
     */
    fun parseChannel(json: String?): Channel? = json?.let { gson.fromJson<Channel>(it, object : TypeToken<Channel>() {}.type)!! }

    fun channelToJson(channel: Channel?): String? = channel?.let { gson.toJson(it) }

    fun parseAppUsers(json: String?): AppUsers? = json?.let { gson.fromJson(it, AppUsers::class.java) }

    fun appUsersToJson(value: AppUsers?): String? = value?.let { gson.toJson(it) }

    fun parseMessage(json: String?): Message? = json?.let { gson.fromJson<Message>(it, object : TypeToken<Message>() {}.type)!! }

    fun messageToJson(message: Message?): String? = message?.let { gson.toJson(it) }

    fun parsePresences(json: String?): List<Presence> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<Presence>>(json, object : TypeToken<List<Presence>>() {}.type)!!
    }

    fun presencesToJson(list: List<Presence>?): String? = list?.let { gson.toJson(it) }

    fun parseCompany(json: String?): Company? = json?.let { gson.fromJson(it, Company::class.java) }

    fun companyToJson(company: Company?): String? = company?.let { gson.toJson(it) }

    /**
     * The try wraps both branches, but only the Gson call can throw. A null column and malformed
     * JSON both end as an empty list.
     */
    fun parseCompanies(json: String?): List<Company> = try {
        if (json == null) {
            ArrayList()
        } else {
            gson.fromJson<List<Company>>(json, object : TypeToken<List<Company>>() {}.type)!!
        }
    } catch (e: JsonSyntaxException) {
        // Records the wrapped cause when JsonSyntaxException carries one, otherwise the exception
        // itself, so the report shows the underlying parse error. An empty list is then returned,
        // and the caller cannot tell it apart from an empty stored array.
        FirebaseCrashlytics.getInstance().recordException(e.cause ?: e)
        ArrayList()
    }

    fun companiesToJson(list: List<Company>?): String? = list?.let { gson.toJson(it) }

    /**
     * Only a null column is absorbed. Malformed text throws JsonSyntaxException straight to the
     * caller.
     */
    fun parseEventRegistration(registration: String?): EventRegistration? = registration?.let { gson.fromJson(it, EventRegistration::class.java) }

    fun eventRegistrationToJson(eventRegistration: EventRegistration?): String? = eventRegistration?.let { gson.toJson(it) }

    fun parseFullCompany(json: String?): FullCompany? = json?.let { gson.fromJson(it, FullCompany::class.java) }

    fun parseEventRegistrationAttendees(json: String?): List<EventRegistrationAttendee> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<EventRegistrationAttendee>>(json, object : TypeToken<List<EventRegistrationAttendee>>() {}.type)!!
    }

    fun eventRegistrationAttendeesToJson(list: List<EventRegistrationAttendee>?): String? = list?.let { gson.toJson(it) }

    fun parsePrivacySettings(json: String?): List<PrivacySetting> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<PrivacySetting>>(json, object : TypeToken<List<PrivacySetting>>() {}.type)!!
    }

    fun privacySettingsToJson(list: List<PrivacySetting>?): String? = list?.let { gson.toJson(it) }

    fun parseUniversalSearchResult(json: String?): UniversalSearchResult? = json?.let { gson.fromJson(it, UniversalSearchResult::class.java) }

    fun universalSearchResultToJson(value: UniversalSearchResult?): String? = value?.let { gson.toJson(it) }

    fun parseSearchResultCategories(json: String?): List<SearchResultCategory> {
        // Returns the shared read-only emptyList() rather than a new ArrayList, so a caller must
        // not cast the result to a mutable list and add to it. The same applies to the other
        // parsers that use emptyList.
        if (json == null) return emptyList()
        return gson.fromJson<List<SearchResultCategory>>(json, object : TypeToken<List<SearchResultCategory>>() {}.type)!!
    }

    fun searchResultCategoriesToJson(list: List<SearchResultCategory>?): String? = list?.let { gson.toJson(it) }

    fun parseDiscoverItems(json: String?): List<DiscoverItem> {
        if (json == null) return emptyList()
        return gson.fromJson<List<DiscoverItem>>(json, object : TypeToken<List<DiscoverItem>>() {}.type)!!
    }

    fun discoverItemsToJson(list: List<DiscoverItem>?): String? = list?.let { gson.toJson(it) }

    fun parseEmbedItems(json: String?): List<EmbedItem> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<EmbedItem>>(json, object : TypeToken<List<EmbedItem>>() {}.type)!!
    }

    fun embedItemsToJson(list: List<EmbedItem>?): String? = list?.let { gson.toJson(it) }

    /**
     * Currency.getInstance accepts ISO 4217 codes such as "EUR" and throws
     * IllegalArgumentException for any other string. currencyCode writes the same three-letter
     * code back, so "EUR" round-trips unchanged.
     */
    fun parseCurrency(string: String?): Currency? = string?.let { Currency.getInstance(it) }

    fun currencyCode(currency: Currency?): String? = currency?.currencyCode

    fun pricingToJson(price: Pricing?): String? = price?.let { gson.toJson(it) }

    fun parsePricing(json: String?): Pricing? = json?.let { gson.fromJson(it, Pricing::class.java) }

    fun bookablePricingToJson(company: BookablePricing?): String? = company?.let { gson.toJson(it) }

    fun parseBookablePricing(json: String?): BookablePricing? = json?.let { gson.fromJson(it, BookablePricing::class.java) }

    fun bookableToJson(company: Bookable?): String? = company?.let { gson.toJson(it) }

    fun parseBookable(json: String?): Bookable? = json?.let { gson.fromJson(it, Bookable::class.java) }

    /**
     * A null column gives emptyList(). Malformed JSON throws, as in most list parsers here.
     */
    fun parseBookableSlots(json: String?): List<BookableSlot> {
        if (json == null) return emptyList()
        return gson.fromJson<List<BookableSlot>>(json, object : TypeToken<List<BookableSlot>>() {}.type)!!
    }

    fun bookableSlotsToJson(list: List<BookableSlot>?): String? = list?.let { gson.toJson(it) }

    /**
     * The !! means stored JSON null text throws NullPointerException rather than returning null.
     */
    fun parsePoint(json: String?): Point? = json?.let { gson.fromJson<Point>(it, object : TypeToken<Point>() {}.type)!! }

    fun pointToJson(type: Point?): String? = type?.let { gson.toJson(it) }

    fun parseCommunityEntity(json: String?): CommunityEntity? = json?.let { gson.fromJson(it, CommunityEntity::class.java) }

    fun communityEntityToJson(company: CommunityEntity?): String? = company?.let { gson.toJson(it) }

    fun parseCommunityEntities(json: String?): List<CommunityEntity> {
        // There is no explicit null check. Gson returns null when given a null string, and the
        // elvis below turns that into an empty list.
        val type: Type = object : TypeToken<List<CommunityEntity>>() {}.type
        // Stored JSON null text also decodes to null here, so it reads back as an empty list
        // instead of throwing.
        return gson.fromJson(json, type) ?: emptyList()
    }

    /**
     * Unlike the other writers, this one never returns null. Gson writes a null list as the text
     * "null", which parseCommunityEntities reads back as an empty list.
     */
    fun communityEntitiesToJson(communities: List<CommunityEntity>?): String = gson.toJson(communities)

    /**
     * The !! makes stored JSON null text throw, the same as parseChannel and parsePoint.
     */
    fun parseIssueCategory(json: String?): IssueCategory? = json?.let { gson.fromJson<IssueCategory>(it, object : TypeToken<IssueCategory>() {}.type)!! }

    fun issueCategoryToJson(type: IssueCategory?): String? = type?.let { gson.toJson(it) }

    /**
     * Despite the parameter name, the input here is the enum's bare text for fromValue, not JSON.
     * The writer stores toString.
     */
    fun parseIssueLocationType(json: String?): IssueLocationType? = json?.let { IssueLocationType.fromValue(it) }

    fun issueLocationTypeString(type: IssueLocationType?): String? = type?.toString()

    fun parseIssueStatus(json: String?): IssueStatus? = json?.let { IssueStatus.fromValue(it) }

    fun issueStatusString(type: IssueStatus?): String? = type?.toString()

    /**
     * valueOf needs the exact constant name and throws IllegalArgumentException for any other
     * string. Because the writer stores name, text written by issueCategoryVisibilityName always
     * reads back to the same constant.
     */
    fun parseIssueCategoryVisibility(value: String?): IssueCategory.Visibility? = value?.let { IssueCategory.Visibility.valueOf(it) }

    fun issueCategoryVisibilityName(type: IssueCategory.Visibility?): String? = type?.name

    fun parseRevisions(json: String?): List<Revision> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<Revision>>(json, object : TypeToken<List<Revision>>() {}.type)!!
    }

    /**
     * Takes MutableList, so a caller holding a read-only List must convert it first.
     */
    fun revisionsToJson(list: MutableList<Revision>?): String? = list?.let { gson.toJson(it) }

    fun parseIssueType(json: String?): IssueType? = json?.let { gson.fromJson(it, IssueType::class.java) }

    fun issueTypeToJson(type: IssueType?): String? = type?.let { gson.toJson(it) }

    fun parsePage(pageJson: String?): Page? = pageJson?.let { gson.fromJson(it, Page::class.java) }

    fun pageToJson(page: Page?): String? = page?.let { gson.toJson(it) }

    fun parseChatMessageType(json: String?): ChatMessage.TypeEnum? = json?.let { ChatMessage.TypeEnum.fromValue(it) }

    fun chatMessageTypeString(type: ChatMessage.TypeEnum?): String? = type?.toString()

    fun parseChatMessageStatus(json: String?): ChatMessage.StatusEnum? = json?.let { ChatMessage.StatusEnum.fromValue(it) }

    fun chatMessageStatusString(type: ChatMessage.StatusEnum?): String? = type?.toString()

    /**
     * The enum goes through Gson, so channelTypeToJson stores a quoted JSON string literal. The
     * other enum converters store bare text instead.
     */
    fun parseChannelType(json: String?): ChatChannel.ChannelType? = json?.let { gson.fromJson(it, ChatChannel.ChannelType::class.java) }

    fun channelTypeToJson(type: ChatChannel.ChannelType?): String? = type?.let { gson.toJson(it) }

    fun surveyQuestionTypeToString(type: SurveyQuestionType?): String? = type?.toString()

    fun parsePoll(json: String?): Poll? = json?.let { gson.fromJson(it, Poll::class.java) }

    fun pollToJson(poll: Poll?): String? = poll?.let { gson.toJson(it) }

    fun parseSurveyQuestions(json: String?): List<SurveyQuestion> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<SurveyQuestion>>(json, object : TypeToken<List<SurveyQuestion>>() {}.type)!!
    }

    fun surveyQuestionsToJson(list: List<SurveyQuestion>?): String? = list?.let { gson.toJson(it) }

    fun parseSurveySubmissions(json: String?): List<SurveySubmission> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<SurveySubmission>>(json, object : TypeToken<List<SurveySubmission>>() {}.type)!!
    }

    fun surveySubmissionsToJson(list: List<SurveySubmission>?): String? = list?.let { gson.toJson(it) }

    fun answerTypeToString(type: SurveyAnswer.AnswerTypeEnum?): String? = type?.toString()

    /**
     * Null input returns null without touching Crashlytics. On malformed JSON the raw text is
     * logged first, so it appears as context in the report of the exception recorded next; null is
     * then returned.
     */
    fun parseSignupRequest(json: String?): SignupRequest? = if (json != null) {
        try {
            gson.fromJson<SignupRequest>(json, object : TypeToken<SignupRequest>() {}.type)!!
        } catch (e: JsonSyntaxException) {
            val message: String = "Signuprequest json: $json"
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    } else {
        null
    }

    fun signupRequestToJson(request: SignupRequest?): String? = request?.let { gson.toJson(it) }

    /**
     * The non-null parameter means a null column cannot be handed to this method, unlike the
     * nullable enum parsers.
     */
    fun parseSignupRequestStatus(json: String): SignupRequestStatus? = SignupRequestStatus.fromValue(json)

    fun signupRequestStatusString(type: SignupRequestStatus?): String? = type?.toString()

    /**
     * Same failure handling as parseSignupRequest: the raw text is logged, the exception is
     * recorded, and null is returned instead of throwing.
     */
    fun parseServiceConfig(json: String?): ServiceConfig? = if (json != null) {
        try {
            gson.fromJson<ServiceConfig>(json, object : TypeToken<ServiceConfig>() {}.type)!!
        } catch (e: JsonSyntaxException) {
            val message: String = "ServiceConfig json: $json"
            FirebaseCrashlytics.getInstance().log(message)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    } else {
        null
    }

    fun serviceConfigToJson(config: ServiceConfig?): String? = config?.let { gson.toJson(it) }

    /**
     * Malformed JSON is logged and recorded and then yields an empty list. A bad column therefore
     * shows no blocks instead of crashing the caller.
     */
    fun parseContentBlocks(json: String?): List<ContentBlock> = if (json != null) {
        try {
            gson.fromJson<List<ContentBlock>>(json, object : TypeToken<List<ContentBlock>>() {}.type)!!
        } catch (e: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().log("ContentBlockList json: $json")
            FirebaseCrashlytics.getInstance().recordException(e)
            ArrayList()
        }
    } else {
        ArrayList()
    }

    fun contentBlocksToJson(list: List<ContentBlock>?): String? = list?.let { gson.toJson(it) }

    /**
     * A null column gives emptyList(). Malformed text throws to the caller.
     */
    fun parseWorkflowTransitions(json: String?): List<WorkflowTransition> {
        if (json == null) return emptyList()
        return gson.fromJson<List<WorkflowTransition>>(json, object : TypeToken<List<WorkflowTransition>>() {}.type)!!
    }

    fun workflowTransitionsToJson(company: MutableList<WorkflowTransition>?): String? = company?.let { gson.toJson(it) }

    /**
     * Null stays null. Non-null text is resolved by TurnoverScheme.Interval.fromValue, and the
     * writer stores toString.
     */
    fun parseTurnoverInterval(json: String?): TurnoverScheme.Interval? = json?.let { TurnoverScheme.Interval.fromValue(it) }

    fun turnoverIntervalString(type: TurnoverScheme.Interval?): String? = type?.toString()

    /**
     * Stored by name and read with valueOf, so any text that is not an exact constant name throws
     * IllegalArgumentException.
     */
    fun parseStatusEnum(value: String?): Status.StatusEnum? = value?.let { Status.StatusEnum.valueOf(it) }

    fun statusEnumName(statusEnum: Status.StatusEnum?): String? = statusEnum?.name

    /**
     * Keys are the member names of the stored JSON object. For example, an object with two members
     * yields a two-entry map keyed by those names. A null column stays null.
     */
    fun parseAboutHoursMap(json: String?): Map<String, AboutHours>? = json?.let { gson.fromJson<Map<String, AboutHours>>(it, object : TypeToken<Map<String, AboutHours>>() {}.type)!! }

    fun aboutHoursMapToJson(type: Map<String, AboutHours>?): String? = type?.let { gson.toJson(it) }

    fun parseApprovalSteps(json: String?): List<WorkflowSubjectApprovalStep> {
        if (json == null) return emptyList()
        return gson.fromJson<List<WorkflowSubjectApprovalStep>>(json, object : TypeToken<List<WorkflowSubjectApprovalStep>>() {}.type)!!
    }

    /**
     * Takes MutableList, as revisionsToJson does, so a read-only List must be converted before it
     * is written.
     */
    fun approvalStepsToJson(company: MutableList<WorkflowSubjectApprovalStep>?): String? = company?.let { gson.toJson(it) }

    fun parseReplies(json: String?): List<Reply> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<Reply>>(json, object : TypeToken<List<Reply>>() {}.type)!!
    }

    fun repliesToJson(list: List<Reply>?): String? = list?.let { gson.toJson(it) }

    fun parseInterests(json: String?): List<Interest> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<Interest>>(json, object : TypeToken<List<Interest>>() {}.type)!!
    }

    fun interestsToJson(items: List<Interest>?): String? = items?.let { gson.toJson(it) }

    fun parseCompanyRoles(json: String?): List<CompanyRoles> {
        if (json == null) return emptyList()
        return gson.fromJson<List<CompanyRoles>>(json, object : TypeToken<List<CompanyRoles>>() {}.type)!!
    }

    fun companyRolesToJson(list: List<CompanyRoles>?): String? = list?.let { gson.toJson(it) }

    fun parseAccountsForCompanies(json: String?): List<AccountsForCompanies> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<AccountsForCompanies>>(json, object : TypeToken<List<AccountsForCompanies>>() {}.type)!!
    }

    fun accountsForCompaniesToJson(list: List<AccountsForCompanies>?): String? = list?.let { gson.toJson(it) }

    /**
     * Passes the possibly null value straight to fromValue, so null handling is left to
     * PublishStatus. The writer stores the value property rather than toString.
     */
    fun parsePublishStatus(value: String?): PublishStatus? = PublishStatus.fromValue(value)

    fun publishStatusValue(type: PublishStatus?): String? = type?.value

    fun parseRequestForm(json: String?): RequestForm? = json?.let { gson.fromJson(it, RequestForm::class.java) }

    fun requestFormToJson(company: RequestForm?): String? = company?.let { gson.toJson(it) }

    fun parseAssignees(json: String?): List<Assignee> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<Assignee>>(json, object : TypeToken<List<Assignee>>() {}.type)!!
    }

    fun assigneesToJson(list: List<Assignee>?): String? = list?.let { gson.toJson(it) }

    fun parseCustomFieldEntries(json: String?): List<CustomFieldEntry> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<CustomFieldEntry>>(json, object : TypeToken<List<CustomFieldEntry>>() {}.type)!!
    }

    fun customFieldEntriesToJson(list: List<CustomFieldEntry>?): String? = list?.let { gson.toJson(it) }

    /**
     * The list form goes through Gson's enum handling and is stored as a JSON array of strings.
     * parseMsgType instead reads a bare name with valueOf, so the two stored formats cannot be
     * swapped.
     */
    fun parseMsgTypes(json: String?): List<MsgTypeEnum> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<MsgTypeEnum>>(json, object : TypeToken<List<MsgTypeEnum>>() {}.type)!!
    }

    fun msgTypesToJson(list: List<MsgTypeEnum>?): String? = list?.let { gson.toJson(it) }

    /**
     * valueOf throws IllegalArgumentException for text that is not an exact constant name. Text
     * from msgTypeName always matches one.
     */
    fun parseMsgType(value: String?): MsgTypeEnum? = value?.let { MsgTypeEnum.valueOf(it) }

    fun msgTypeName(type: MsgTypeEnum?): String? = type?.name

    /**
     * This pair is stored by name, so it round-trips exactly. Unknown text throws
     * IllegalArgumentException.
     */
    fun parseAccountVisibility(value: String?): Account.Visibility? = value?.let { Account.Visibility.valueOf(it) }

    fun accountVisibilityName(visibility: Account.Visibility?): String? = visibility?.name

    /**
     * Same name and valueOf rule as the other name-stored enums: only exact constant names parse,
     * and anything else throws.
     */
    fun parseResourceType(value: String?): Resource.ResourceTypeEnum? = value?.let { Resource.ResourceTypeEnum.valueOf(it) }

    fun resourceTypeName(resourceType: Resource.ResourceTypeEnum?): String? = resourceType?.name

    fun parseTurnoverDeltas(json: String?): List<TurnoverDeltas> {
        if (json == null) return ArrayList()
        return gson.fromJson<List<TurnoverDeltas>>(json, object : TypeToken<List<TurnoverDeltas>>() {}.type)!!
    }

    fun turnoverDeltasToJson(list: List<TurnoverDeltas>?): String? = list?.let { gson.toJson(it) }

    fun parseTurnoverSchemeStatus(json: String?): TurnoverScheme.Status? = json?.let { TurnoverScheme.Status.fromValue(it) }

    fun turnoverSchemeStatusString(type: TurnoverScheme.Status?): String? = type?.toString()

    fun chainTypeName(chainType: Chain.ChainTypeEnum?): String? = chainType?.name

    /**
     * Reads the name that accountRightsName writes. Any other text throws
     * IllegalArgumentException.
     */
    fun parseAccountRights(value: String?): Account.RightsEnum? = value?.let { Account.RightsEnum.valueOf(it) }

    fun accountRightsName(rights: Account.RightsEnum?): String? = rights?.name

    /**
     * Any other stored object, as the JSON text of its declared type.
     */
    fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

    /**
     * T is erased, so the result is whatever Gson builds for type, and the cast to T is unchecked.
     * If type does not match T, the mismatch shows up later as a ClassCastException where the
     * value is used. Null input returns null.
     */
    fun <T> fromJson(json: String?, type: java.lang.reflect.Type): T? = json?.let { gson.fromJson<T>(it, type) }
}
