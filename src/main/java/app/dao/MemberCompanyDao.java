package app.dao;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.model.MemberCompanyEntity;

public interface MemberCompanyDao {
    void insert(MemberCompanyEntity memberCompanyEntity);

    void delete(MemberCompanyEntity memberCompanyEntity);

    LiveData<MemberCompanyEntity> getMember(String id);

    /**
     * Unlike getMember, this returns a plain value rather than LiveData.
     */
    String getCompanyNameById(String id);
}
