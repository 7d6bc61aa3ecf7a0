/*
 * Declares card storage: a suspending insert that yields the new row id, a suspending update, and
 * a blocking read of all cards.
 */
package pro.mynotes.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

import pro.mynotes.data.model.CardEntity;

public interface CardDao {

    Object insert(CardEntity entity, Continuation<? super Long> completion);

    List<CardEntity> getAll();

    Object update(CardEntity entity, Continuation<? super Unit> completion);
}
