/*
 * Pairs a TaskEntity with a P2resultEntity through plain getters and setters; both start null and
 * nothing here checks or links them.
 */
package com.prirotor.mdvr.direct.entity;

import com.symetia.ibase.entity.P2resultEntity;

public class TaskProgressEntity {

    TaskEntity mEntity;
    P2resultEntity mP2resultEntity;

    public TaskEntity getEntity() {
        return mEntity;
    }

    public void setEntity(TaskEntity entity) {
        mEntity = entity;
    }

    public P2resultEntity getP2resultEntity() {
        return mP2resultEntity;
    }

    public void setP2resultEntity(P2resultEntity p2resultEntity) {
        mP2resultEntity = p2resultEntity;
    }
}
