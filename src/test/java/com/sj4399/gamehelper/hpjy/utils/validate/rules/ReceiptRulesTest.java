/*
 * Tests each receipt validator alone on passing and failing strings. It then tests a
 * ChainedValidator bound to an EditText, whose error is the message of the first rule that fails.
 * Last, it tests the InputFilters built by CharacterFilter. Each validator takes the application
 * context and, where it has one, a string resource id whose text becomes its error message.
 */
package com.sj4399.gamehelper.hpjy.utils.validate.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.utils.validate.ChainedValidator;
import com.sj4399.gamehelper.hpjy.utils.validate.filechars.DefaultIllegalChars;
import com.sj4399.gamehelper.hpjy.utils.validate.filechars.CharacterFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the receipt form (name, phone, QQ, address) and its character filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void qqNeedsFiveToTwelveDigitsWithoutLeadingZero() {
        // Both ends of the length range pass, 5 and 12 digits, while 1234 is one digit short.
        QqValidator qq = new QqValidator(context, R.string.app_name);
        assertTrue(qq.validate("10001"));
        assertTrue(qq.validate("123456789012"));
        assertFalse(qq.validate("1234"));
        assertFalse(qq.validate("01234"));
        assertFalse(qq.validate("12a45"));
    }

    @Test
    public void phoneNameAndAddressRules() {
        assertTrue(new PhoneValidator(context, R.string.app_name).validate("13812345678"));
        // The number has the same length as the passing one, so the second digit, 2 against 3,
        // decides the result.
        assertFalse(new PhoneValidator(context, R.string.app_name).validate("12812345678"));
        assertTrue(new NameValidator(context, R.string.app_name).validate("张三abc1"));
        // Chinese, letters and digits pass together, but a space inside the name fails.
        assertFalse(new NameValidator(context, R.string.app_name).validate("张 三"));
        assertTrue(new AddressValidator(context).validate("北京市朝阳区"));
        // With its spaces this string is five characters long yet fails, while the six-character
        // 北京市朝阳区 passes.
        assertFalse(new AddressValidator(context).validate(" 朝阳区 "));
    }

    @Test
    public void blankFailsTheChainWithTheEmptyMessageFirst() {
        EditText field = new EditText(context);
        ChainedValidator chain = new ChainedValidator(field);
        chain.addRule(new EmptyValidator(context, R.string.app_name));
        chain.addRule(new AddressValidator(context));
        // Three spaces count as blank, so the EmptyValidator added first reports its message ahead
        // of the address rule.
        assertFalse(chain.validate("   "));
        assertEquals(context.getString(R.string.app_name), chain.getErrorMessage());
        assertFalse(chain.validate("朝阳"));
        // 朝阳 passes the empty rule but is two characters, under the address rule's minimum of
        // five.
        assertEquals("详细地址不能少于5个字", chain.getErrorMessage());
    }

    @Test
    public void filterDropsFileNameCharacters() {
        EditText field = new EditText(context);
        field.setFilters(new CharacterFilter.Builder().addCharacter(new DefaultIllegalChars()).build().getFilters());
        // setText runs the text through the filters, so each of the characters / \ : * ? " < > |
        // is removed and only the letters remain.
        field.setText("a/b\\c:d*e?f\"g<h>i|j");
        assertEquals("abcdefghij", field.getText().toString());
    }
}
