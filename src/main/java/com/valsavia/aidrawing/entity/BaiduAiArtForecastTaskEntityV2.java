/*
 * Holds a log id and a nested Data object carrying a task id, each with plain getters and setters,
 * on top of whatever BaiduAiBaseEntity provides.
 */
package com.valsavia.aidrawing.entity;

public class BaiduAiArtForecastTaskEntityV2 extends BaiduAiBaseEntity {

    private Data data;
    private long log_id;

    public Data getData() {
        return data;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    /**
     * Data is a non-static inner class, so creating one needs an enclosing entity instance.
     */
    public class Data {
        private long taskId;

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }
    }
}
