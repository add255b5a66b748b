/*
 * Holds the files of an upload answer in two lists: answers, the files already on the server, and
 * filesToUpload, files picked on the device. UploadSurveyQuestion.validate counts the answer as
 * empty only when both lists are null or empty.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Files already uploaded, and files chosen but not uploaded yet (never sent).
 */
public class UploadSurveyAnswer extends SurveyAnswer implements Serializable {
    private List<File> answers;

    public UploadSurveyAnswer() {
    }

    public List<File> getAnswers() {
        return answers;
    }

    public void setAnswers(List<File> answers) {
        this.answers = answers;
    }
    /**
     * Being transient, this list is skipped by Java serialization and by Gson. After Java
     * deserialization it is null, because field initializers do not run then.
     */
    private transient List<app.files.SelectedFile> filesToUpload = new java.util.ArrayList<>();

    public List<app.files.SelectedFile> getFilesToUpload() {
        return filesToUpload;
    }

    public void setFilesToUpload(List<app.files.SelectedFile> filesToUpload) {
        this.filesToUpload = filesToUpload;
    }
}
