/*
 * Serializable holder for a grade-upgrade result: an int flag telling whether a next grade exists,
 * and a map from String keys to Integer counts, both behind plain getters and setters.
 */
package com.jq.meihuishidai.bean;

import java.io.Serializable;
import java.util.Map;

public class TaskUpGradeBean implements Serializable{
    int has_next_grade;  //是否有下一级
    /**
     * Values are boxed Integers, so get on a missing key returns null rather than 0.
     */
    Map<String,Integer> task;

    public int getHas_next_grade() {
        return has_next_grade;
    }

    public void setHas_next_grade(int has_next_grade) {
        this.has_next_grade = has_next_grade;
    }

    public Map<String, Integer> getTask() {
        return task;
    }

    public void setTask(Map<String, Integer> task) {
        this.task = task;
    }
}
