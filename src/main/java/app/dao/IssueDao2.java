/*
 * Declares a data-access base for Issue rows that exposes all issues as LiveData.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.Issue;

import java.util.List;

public abstract class IssueDao2 extends BaseDao<Issue> {

    public abstract LiveData<List<Issue>> getIssues();

}
