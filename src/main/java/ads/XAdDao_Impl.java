/*
 * Stores cross-promotion ads in the Room table xad and reads them back. loadAd inserts or replaces
 * one XAd inside a write transaction and suspends the caller until it ends. getAds returns a Flow
 * that runs its SELECT again whenever the xad table changes. Both directions map XAdTrigger
 * through its name string and booleans through 0 and 1, so the two converter methods must stay in
 * step.
 */
package ads;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.AdDataSource;

import com.ixrito.app.core.rc.model.XAdTrigger;
import com.ixrito.app.net.data.container.XAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class XAdDao_Impl implements AdDataSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XAd> __insertionAdapterOfXAd;

  public XAdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter keeps one statement for its queries; bind fills its ten placeholders in the
    // column order written in createQuery.
    this.__insertionAdapterOfXAd = new EntityInsertionAdapter<XAd>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite the old one, so
        // tracking the same ad again stores its new impressions and clicked flag.
        return "INSERT OR REPLACE INTO `xad` (`packagename`,`header`,`body`,`dismissible`,`positive`,`icon`,`link`,`trigger`,`impressions`,`clicked`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, XAd value) {
        stmt.bindString(1, value.getPackageName());
        // Header is the one column bound through a null check, matching the isNull check when
        // getAds reads it back.
        if (value.getHeader() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHeader());
        }
        stmt.bindString(3, value.getBody());
        // Booleans are stored as 1 or 0, and getAds reads any nonzero value as true.
        stmt.bindLong(4, value.getDismissible() ? 1 : 0);
        stmt.bindString(5, value.getPositive());
        stmt.bindString(6, value.getIcon());
        stmt.bindString(7, value.getLink());
        stmt.bindString(8, __XAdTrigger_enumToString(value.getTrigger()));
        stmt.bindLong(9, value.getImpressions());
        stmt.bindLong(10, value.getClicked() ? 1 : 0);
      }
    };
  }

  @Override
  public Object loadAd(final XAd ad, final Continuation<? super Unit> continuation) {
    // The true argument runs the callable as a transaction on Room's executor, and the caller
    // suspends on the continuation until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfXAd.insert(ad);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // insert back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<XAd>> getAds() {
    final String _sql = "SELECT * FROM xad";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the xad table and queries again on each change; false means the read runs
    // without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"xad"}, new Callable<List<XAd>>() {
      @Override
      public List<XAd> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per query run, so a missing column throws before any
          // row is read.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packagename");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfDismissible = CursorUtil.getColumnIndexOrThrow(_cursor, "dismissible");
          final int _cursorIndexOfPositive = CursorUtil.getColumnIndexOrThrow(_cursor, "positive");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfTrigger = CursorUtil.getColumnIndexOrThrow(_cursor, "trigger");
          final int _cursorIndexOfImpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "impressions");
          final int _cursorIndexOfClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked");
          final List<XAd> _result = new ArrayList<XAd>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpHeader = _cursor.isNull(_cursorIndexOfHeader) ? null : _cursor.getString(_cursorIndexOfHeader);
            _result.add(new XAd(_cursor.getString(_cursorIndexOfPackageName), _tmpHeader,
                _cursor.getString(_cursorIndexOfBody), _cursor.getInt(_cursorIndexOfDismissible) != 0,
                _cursor.getString(_cursorIndexOfPositive), _cursor.getString(_cursorIndexOfIcon),
                _cursor.getString(_cursorIndexOfLink), __XAdTrigger_stringToEnum(_cursor.getString(_cursorIndexOfTrigger)),
                _cursor.getInt(_cursorIndexOfImpressions), _cursor.getInt(_cursorIndexOfClicked) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused by every run of the Flow, so it is released only when the callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private String __XAdTrigger_enumToString(final XAdTrigger _value) {
    // An unknown trigger throws instead of storing a name that stringToEnum could not read back.
    switch (_value) {
      case MAIN: return "MAIN";
      case VOTE: return "VOTE";
      case STREAM: return "STREAM";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private XAdTrigger __XAdTrigger_stringToEnum(final String _value) {
    // A stored name other than MAIN, VOTE or STREAM throws inside call, so that query run yields
    // no list.
    switch (_value) {
      case "MAIN": return XAdTrigger.MAIN;
      case "VOTE": return XAdTrigger.VOTE;
      case "STREAM": return XAdTrigger.STREAM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // No type converters are needed because the trigger enum is mapped by the two methods above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
