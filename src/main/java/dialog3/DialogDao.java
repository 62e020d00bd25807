/*
 * Room data access for the dialog table, implementing DialogRepository with a Flow of all stored
 * DialogItem rows plus insert and delete calls that each run in one transaction. Two adapters
 * built in the constructor hold the SQL and binding rules: insertion writes all thirteen columns
 * with INSERT OR REPLACE, deletion matches on _id only. Reads map each cursor row back to a
 * DialogItem, using DialogTypeConverter for the type and the two private switch methods for the
 * format, which the insert binding also uses. Every query and write goes through the RoomDatabase
 * passed to the constructor.
 */
package dialog3;

import android.database.Cursor;

import app.convert.DialogTypeConverter;

import kotlinx.coroutines.flow.Flow;

import com.ixrito.app.core.rc.model.DialogFormat;
import com.ixrito.app.core.rc.model.DialogType;
import com.ixrito.core.data.db.dialog.model.DialogItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DialogDao implements DialogRepository {
  /**
   * Shared by both adapters, the observe query and the write transactions.
   */
  public final RoomDatabase database;

  /**
   * Its REPLACE conflict rule makes inserting an item whose _id already exists overwrite that row
   * instead of failing.
   */
  public final EntityInsertionAdapter<DialogItem> insertionAdapter;

  /**
   * Used here only for deletion; it binds just the key, so the other fields of the passed items do
   * not affect which rows are removed.
   */
  public final EntityDeletionOrUpdateAdapter<DialogItem> deletionAdapter;

  public DialogDao(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<DialogItem>(database) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below, 1 for _id through 13 for etText.
        return "INSERT OR REPLACE INTO `dialog` (`_id`,`type`,`format`,`smallButtons`,`cancelable`,`title`,`body`,`imageUrl`,`previewImageUrl`,`primaryButton`,`secondaryButton`,`etHint`,`etText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogItem value) {
        // Checked first because bindLong takes a primitive long, and unboxing a null id would
        // throw.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        // The type is stored as the integer from DialogTypeConverter; a null from the converter
        // becomes SQL NULL.
        final Integer _tmp = DialogTypeConverter.toOrdinal(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getFormat() == null) {
          stmt.bindNull(3);
        } else {
          // Format is stored by name, e.g. DialogFormat.BOTTOM as the text BOTTOM, so reordering
          // the enum does not change stored rows.
          stmt.bindString(3, __DialogFormat_enumToString(value.getFormat()));
        }
        // Booleans are stored as 1 or 0, e.g. a cancelable dialog writes 1 into column 5.
        final int _tmp_2 = value.getSmallButtons() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.getCancelable() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        // Each optional text field binds NULL when absent, which the read side turns back into
        // null through its isNull checks.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBody());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getPreviewImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPreviewImageUrl());
        }
        if (value.getPrimaryButton() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrimaryButton());
        }
        if (value.getSecondaryButton() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSecondaryButton());
        }
        if (value.getEtHint() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEtHint());
        }
        if (value.getEtText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEtText());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DialogItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `dialog` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogItem value) {
        // Same null guard as the insert binding, since the key is an object that may be null.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
  }

  @Override
  public Flow<List<DialogItem>> observeDialogs() {
    // Every column is aliased in table order, so positions 0 to 12 line up with the fixed cursor
    // indexes used below.
    final String _sql = "SELECT `dialog`.`_id` AS `_id`, `dialog`.`type` AS `type`, `dialog`.`format` AS `format`, `dialog`.`smallButtons` AS `smallButtons`, `dialog`.`cancelable` AS `cancelable`, `dialog`.`title` AS `title`, `dialog`.`body` AS `body`, `dialog`.`imageUrl` AS `imageUrl`, `dialog`.`previewImageUrl` AS `previewImageUrl`, `dialog`.`primaryButton` AS `primaryButton`, `dialog`.`secondaryButton` AS `secondaryButton`, `dialog`.`etHint` AS `etHint`, `dialog`.`etText` AS `etText` from dialog";
    // The query takes no bind arguments; the pooled statement stays held for the flow's lifetime
    // and is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow reruns the callable whenever Room reports a change to the dialog table, emitting a
    // new list each time; false means the read runs outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"dialog"}, new Callable<List<DialogItem>>() {
      @Override
      public List<DialogItem> call() throws Exception {
        // The cursor is closed in finally, even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions follow the order of the SELECT list
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfType = 1;
          final int _cursorIndexOfFormat = 2;
          final int _cursorIndexOfSmallButtons = 3;
          final int _cursorIndexOfCancelable = 4;
          final int _cursorIndexOfTitle = 5;
          final int _cursorIndexOfBody = 6;
          final int _cursorIndexOfImageUrl = 7;
          final int _cursorIndexOfPreviewImageUrl = 8;
          final int _cursorIndexOfPrimaryButton = 9;
          final int _cursorIndexOfSecondaryButton = 10;
          final int _cursorIndexOfEtHint = 11;
          final int _cursorIndexOfEtText = 12;
          // Sized from the row count up front; an empty table yields an empty list, not null.
          final List<DialogItem> _result = new ArrayList<DialogItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DialogItem _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final DialogType _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            // The converter receives null for a NULL type column and decides the resulting
            // DialogType.
            _tmpType = DialogTypeConverter.toDialogType(_tmp);
            final DialogFormat _tmpFormat;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfFormat);
            // __DialogFormat_stringToEnum maps a null string to a null format and throws on any
            // text other than DIALOG or BOTTOM.
            _tmpFormat = __DialogFormat_stringToEnum(_tmp_1);
            final boolean _tmpSmallButtons;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSmallButtons);
            // Any nonzero stored value reads as true, e.g. 1 or 2 both give true, while 0 gives
            // false.
            _tmpSmallButtons = _tmp_2 != 0;
            final boolean _tmpCancelable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCancelable);
            _tmpCancelable = _tmp_3 != 0;
            final String _tmpTitle;
            // Nullable text columns are tested with isNull first, so a NULL comes back as null.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpPrimaryButton;
            if (_cursor.isNull(_cursorIndexOfPrimaryButton)) {
              _tmpPrimaryButton = null;
            } else {
              _tmpPrimaryButton = _cursor.getString(_cursorIndexOfPrimaryButton);
            }
            final String _tmpSecondaryButton;
            if (_cursor.isNull(_cursorIndexOfSecondaryButton)) {
              _tmpSecondaryButton = null;
            } else {
              _tmpSecondaryButton = _cursor.getString(_cursorIndexOfSecondaryButton);
            }
            final String _tmpEtHint;
            if (_cursor.isNull(_cursorIndexOfEtHint)) {
              _tmpEtHint = null;
            } else {
              _tmpEtHint = _cursor.getString(_cursorIndexOfEtHint);
            }
            final String _tmpEtText;
            if (_cursor.isNull(_cursorIndexOfEtText)) {
              _tmpEtText = null;
            } else {
              _tmpEtText = _cursor.getString(_cursorIndexOfEtText);
            }
            // Arguments are passed in the same order as the selected columns.
            _item = new DialogItem(_tmpId,_tmpType,_tmpFormat,_tmpSmallButtons,_tmpCancelable,_tmpTitle,_tmpBody,_tmpImageUrl,_tmpPreviewImageUrl,_tmpPrimaryButton,_tmpSecondaryButton,_tmpEtHint,_tmpEtText);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement acquired above to Room's pool once the callable is collected.
        _statement.release();
      }
    });
  }

  // Inserts or replaces the given dialogs through the insertion adapter.
  @Override
  public Object insertDialogs(final DialogItem[] items,
      Continuation<? super Unit> continuation) {
    // The second argument true makes Room run this block as a transaction, and the result is
    // delivered through the continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Success is marked only after every insert has run, so if one insert throws, the finally
        // ends the transaction without that mark and none of this call's rows are kept.
        database.beginTransaction();
        try {
          insertionAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the given dialogs through the deletion adapter.
  @Override
  public Object deleteDialogs(final DialogItem[] items,
      Continuation<? super Unit> continuation) {
    // Runs as a transaction like insertDialogs; an item whose _id matches no row deletes nothing
    // and raises no error.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // One DELETE per item, all inside the surrounding transaction, so a failure partway
          // leaves every row in place.
          deletionAdapter.handleMultiple(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inverse of __DialogFormat_stringToEnum; any value other than DIALOG or BOTTOM throws
   * IllegalArgumentException, so a new enum constant needs a case in both methods.
   */
  public final String __DialogFormat_enumToString(DialogFormat _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case DIALOG:
      return "DIALOG";
      case BOTTOM:
      return "BOTTOM";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * An exception thrown here propagates out of the observe callable for that read.
   */
  public final DialogFormat __DialogFormat_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case "DIALOG":
      return DialogFormat.DIALOG;
      case "BOTTOM":
      return DialogFormat.BOTTOM;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Empty list: this DAO declares no converter instances that the database must be given;
   * DialogTypeConverter is called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
