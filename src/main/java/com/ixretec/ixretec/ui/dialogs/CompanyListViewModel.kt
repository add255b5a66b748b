/*
 * Turns repository results about a message (survey submissions, votes, event attendees, likes,
 * replied users, quick-list companies) and about a reply (likes) into lists of ProfileListItem
 * rows for a dialog. loadItems and loadReplyItems choose a private loader from the ListType. Each
 * loader applies LiveData.map to the repository stream and, on every emission, rebuilds the row
 * list from whatever data that emission carries, keeping its status. A SUCCESS emission becomes
 * success, LOADING becomes loading, and ERROR becomes error with the same error object. Each call
 * returns a new derived LiveData, and the view model keeps no state beyond its repositories.
 */
package com.ixretec.ixretec.ui.dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import app.repository.EventRepository
import app.repository.MessageReplyRepository
import app.repository.MessageRepository
import app.repository.SurveyRepository
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.SurveyUserType
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment.ListType
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The four repositories are injected through the constructor. Each loader uses only one of them,
 * so the repository used depends on which ListType is requested.
 */
class CompanyListViewModel(
    private val surveyRepository: SurveyRepository,
    private val messageRepository: MessageRepository,
    private val eventRepository: EventRepository,
    private val repliesRepository: MessageReplyRepository) : ViewModel() {

    /**
     * The survey's userType, not the ListType, decides the kind of row. COMPANY turns each
     * submission into a company row, and any other value gives an account row that also carries
     * the company. For example, three submissions to a COMPANY survey give three company rows. If
     * two of those submissions come from the same company, that company appears twice, because
     * nothing removes duplicates. Only this loader passes reload on to its repository.
     */
    private fun loadSurveySubmissions(message: Question, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {

        // The mapping runs again on the main thread for each emission of the source, so the list
        // is rebuilt from scratch every time.
        return surveyRepository.observeSubmissions(message, reload, "account.companies").map { items ->

            when (items.status) {
                Resource.Status.SUCCESS -> {
                    // The list starts empty, so a success with null data gives an empty list
                    // instead of null.
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {

                        val item = if (message.survey.userType == SurveyUserType.COMPANY) {
                            ProfileListItem.fromCompany(it.company)
                        } else {
                            ProfileListItem.fromAccount(it.account, it.company)
                        }

                        submissions.add(item)
                    }

                    Resource.success(submissions)
                }

                // The data on a loading emission is still mapped, so rows that are already known
                // can be shown while the request is in progress.
                Resource.Status.LOADING -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {

                        val item = if (message.survey.userType == SurveyUserType.COMPANY) {
                            ProfileListItem.fromCompany(it.company)
                        } else {
                            ProfileListItem.fromAccount(it.account, it.company)
                        }

                        submissions.add(item)
                    }

                    Resource.loading(submissions)
                }

                // On error, any rows that came with the failed emission are kept and passed along
                // with the error.
                Resource.Status.ERROR -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {

                        val item = if (message.survey.userType == SurveyUserType.COMPANY) {
                            ProfileListItem.fromCompany(it.company)
                        } else {
                            ProfileListItem.fromAccount(it.account, it.company)
                        }

                        submissions.add(item)
                    }

                    // The error object is passed on unchanged, together with whatever rows were
                    // built.
                    Resource.error(items.error!!, submissions)
                }
            }

        }
    }

    /**
     * Each voter becomes an account row built from the voter's account and company, and the three
     * statuses are mapped the same way.
     */
    private fun loadVotes(item: Message, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.loadVotes(item).map { items ->

            when (items.status) {
                Resource.Status.SUCCESS -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.success(submissions)
                }

                Resource.Status.LOADING -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.loading(submissions)
                }

                Resource.Status.ERROR -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {

                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.error(items.error!!, submissions)
                }
            }

        }
    }

    /**
     * The message id is logged to Crashlytics before the request is made. The cast means the
     * caller must pass an Event, because any other Message type throws ClassCastException here.
     */
    private fun loadAttendees(item: Message, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        FirebaseCrashlytics.getInstance().log("getAttendList: ${item.id}")
        return eventRepository.getAttendees(item as Event).map { items ->

            when (items.status) {
                Resource.Status.SUCCESS -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        // The row is built directly instead of through a factory. Its id is the
                        // linked account's id, or the attendee's own id when there is no account.
                        // Its title is the attendee's name, or the company name when the name is
                        // null. For example, if the name is null and companyName is "Acme", both
                        // title and subtitle read "Acme". The image comes only from the account,
                        // and profileType is ACCOUNT even when no account is linked.
                        val item = ProfileListItem(
                                id = it.account?.id ?: it.id,
                                title = it.name ?: it.companyName,
                                subtitle = it.companyName,
                                image = it.account?.image,
                                profileType = ProfileListItem.TYPE.ACCOUNT)
                        submissions.add(item)
                    }

                    Resource.success(submissions)
                }

                Resource.Status.LOADING -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem(
                                id = it.account?.id ?: it.id,
                                title = it.name ?: it.companyName,
                                subtitle = it.companyName,
                                image = it.account?.image,
                                profileType = ProfileListItem.TYPE.ACCOUNT)
                        submissions.add(item)
                    }

                    Resource.loading(submissions)
                }

                Resource.Status.ERROR -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem(
                                id = it.account?.id ?: it.id,
                                title = it.name ?: it.companyName,
                                subtitle = it.companyName,
                                image = it.account?.image,
                                profileType = ProfileListItem.TYPE.ACCOUNT)
                        submissions.add(item)
                    }

                    Resource.error(items.error!!, submissions)
                }
            }

        }
    }

    /**
     * Maps the users returned by getInterestedUsers into account rows, with the same status
     * handling as loadVotes.
     */
    private fun loadLikes(item: Message, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.getInterestedUsers(item).map { items ->

            when (items.status) {
                Resource.Status.SUCCESS -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.success(submissions)
                }

                Resource.Status.LOADING -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.loading(submissions)
                }

                Resource.Status.ERROR -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {

                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.error(items.error!!, submissions)
                }
            }

        }
    }

    /**
     * Both survey list types go to the same loader and both need the message to be a Question. The
     * ATTENDS type needs an Event.
     */
    fun loadItems(listType: ListType, message: Message, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        return when (listType) {
            ListType.SURVEY_SUBMISSIONS -> loadSurveySubmissions(message as Question, reload)
            // For this list type, whether rows show companies or accounts still depends on the
            // survey's userType.
            ListType.SURVEY_SUBMISSIONS_USERS -> loadSurveySubmissions(message as Question, reload)
            ListType.LIKES -> loadLikes(message, reload)
            ListType.VOTES -> loadVotes(message, reload)
            ListType.ATTENDS -> loadAttendees(message, reload)
            ListType.QUICKLIST -> loadQuickList(message, reload)
            ListType.REPLIES -> loadAssignees(message, reload)
            else -> TODO()
        }
    }

    /**
     * Used for the REPLIES list type. Each user who replied becomes one account row.
     */
    private fun loadAssignees(item: Message, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.loadRepliedUsers(item).map { items ->
            when (items.status) {
                Resource.Status.SUCCESS -> {
                    val circles = ArrayList<ProfileListItem>()
                    items.data?.let {
                        for (assignee in it) {
                            val c = ProfileListItem.fromAccount(assignee.account, assignee.company)
                            circles.add(c)
                        }
                    }

                    Resource.success(circles)
                }

                Resource.Status.LOADING -> {
                    val circles = ArrayList<ProfileListItem>()
                    items.data?.let {
                        for (assignee in it) {
                            val c = ProfileListItem.fromAccount(assignee.account, assignee.company)
                            circles.add(c)
                        }
                    }

                    Resource.loading(circles)
                }

                Resource.Status.ERROR -> {
                    val circles = ArrayList<ProfileListItem>()
                    items.data?.let {
                        for (assignee in it) {
                            val c = ProfileListItem.fromAccount(assignee.account, assignee.company)
                            circles.add(c)
                        }

                    }

                    Resource.error(items.error!!, circles)
                }
            }
        }
    }

    /**
     * The repository result is an object whose companies list is mapped to company rows. If either
     * the data or its companies list is null, the result is an empty list.
     */
    private fun loadQuickList(item: Message, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        return messageRepository.loadQuickList(item).map { items ->
            when (items.status) {
                Resource.Status.SUCCESS -> {
                    val circles = ArrayList<ProfileListItem>()
                    items.data?.companies?.let {
                        for (assignee in it) {
                            val c = ProfileListItem.fromCompany(assignee)
                            circles.add(c)
                        }
                    }

                    Resource.success(circles)
                }

                Resource.Status.LOADING -> {
                    val circles = ArrayList<ProfileListItem>()
                    items.data?.companies?.let {
                        for (assignee in it) {
                            val c = ProfileListItem.fromCompany(assignee)
                            circles.add(c)
                        }
                    }

                    Resource.loading(circles)
                }

                Resource.Status.ERROR -> {
                    val circles = ArrayList<ProfileListItem>()
                    items.data?.companies?.let {
                        for (assignee in it) {
                            val c = ProfileListItem.fromCompany(assignee)
                            circles.add(c)
                        }
                    }

                    Resource.error(items.error!!, circles)
                }
            }
        }
    }

    /**
     * Works like loadLikes, but takes a Reply and reads the users who marked that reply through
     * the replies repository.
     */
    private fun loadReplyLikes(item: Reply, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        return repliesRepository.loadInterests(item).map { items ->

            when (items.status) {
                Resource.Status.SUCCESS -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.success(submissions)
                }

                Resource.Status.LOADING -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {
                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.loading(submissions)
                }

                Resource.Status.ERROR -> {
                    val submissions = ArrayList<ProfileListItem>()
                    items.data?.forEach {

                        val item = ProfileListItem.fromAccount(it.account, it.company)
                        submissions.add(item)
                    }

                    Resource.error(items.error!!, submissions)
                }
            }

        }
    }

    /**
     * The entry point for lists about a reply instead of a message. LIKES goes to loadReplyLikes.
     */
    fun loadReplyItems(listType: ListType, reply: Reply, reload: Boolean): LiveData<Resource<List<ProfileListItem>>> {
        return when (listType) {
            ListType.LIKES -> loadReplyLikes(reply, reload)
            else -> TODO()
        }
    }

}
