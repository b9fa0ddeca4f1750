package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for the DBFlow database library (not served by any registry): a small working replacement,
 * written from the calls in com.zaldarel.face.data, that runs real SQL on Android's SQLite.
 * A model that stores itself through its table's model adapter.
 */
public abstract class BaseModel implements f {

    @SuppressWarnings("unchecked")
    private g<BaseModel> adapter() {
        return (g<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    public void insert() {
        adapter().insert(this);
    }

    public void insert(com.raizlabs.android.dbflow.structure.c.g wrapper) {
        adapter().insert(this, wrapper);
    }

    public void save() {
        adapter().save(this);
    }

    public void save(com.raizlabs.android.dbflow.structure.c.g wrapper) {
        adapter().save(this, wrapper);
    }

    public void update() {
        adapter().update(this);
    }

    public void update(com.raizlabs.android.dbflow.structure.c.g wrapper) {
        adapter().update(this, wrapper);
    }

    public void delete() {
        adapter().delete(this);
    }

    public void delete(com.raizlabs.android.dbflow.structure.c.g wrapper) {
        adapter().delete(this, wrapper);
    }
}
