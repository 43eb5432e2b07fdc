/*
 * Holds a title, two URL strings and a list of QuestionsEntity title and content pairs, all
 * read-only.
 */
package com.brivavan.shopping.ui.bean.custService;

import java.util.List;

public class QuestionBean {
    private String title;
    private String service_url;
    private String group_url;
    private List<QuestionsEntity> questions;

    public String getTitle() {
        return title;
    }

    public String getService_url() {
        return service_url;
    }

    public String getGroup_url() {
        return group_url;
    }

    /**
     * Returns the held list itself, not a copy: it is null if never set, and edits by callers
     * change this bean.
     */
    public List<QuestionsEntity> getQuestions() {
        return questions;
    }

    public static class QuestionsEntity {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
