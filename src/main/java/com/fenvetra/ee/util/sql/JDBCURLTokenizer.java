/*
 * Parses a JDBC-style connection URL into a database type, host, port and database name, which are
 * kept in instance fields and read back through getters and toString. The constructor only stores
 * the text, so parseUrl must run first. It matches a prefix and the colons after it, then calls
 * detectDbType to pick one branch per database. Each branch chains parseHost, setPort and
 * parseDatabase over a single token cursor advanced by nextToken, so every step begins where the
 * previous one left the cursor. Several methods read the shared
 * DynamicRulesManager_Factory.flowCounter at entry, and main increments it when flowCounterEnabled
 * is set.
 */
package com.fenvetra.ee.util.sql;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

/**
 * Extends AbstractTokenizer, whose position, tokenLength, length and whitespaceChars fields this
 * class drives directly; each instance is built around one input string and keeps the results
 * parsed from it.
 */
public class JDBCURLTokenizer extends AbstractTokenizer {
    
    /*
     * URL formats
     * 
     * DB2
     * jdbc:db2://localhost:50000/db-name:currentSchema=schema-name;sslConnection=true;
     * 
     * Microsoft SQL Server 2005 Driver for JDBC URL format
     * jdbc:sqlserver://[serverName[\instanceName][:portNumber]][;property=value[;property=value]] 
     * 
     * MySQL
     * jdbc:mysql://[host1][:port1][,[host2][:port2]]...[/[database]]
     * [?propertyName1=propertyValue1][&propertyName2=propertyValue2]...
     * 
     * Oracle
     * jdbc:oracle:thin:@SwingbenchDB:1521:SWNB
     * 
     * PostgreSQL
     * jdbc:postgresql://localhost/test
     * jdbc:postgresql://localhost:5433/test
     */

    private static final char [] DOUBLE_SLASH;
    /**
     * parseUrl tries the prefixes in the order JDBC_PREFIX, ODBC_PREFIX, JDBC_PREFIX_ALT; the
     * first two get an extra ':' check of their own before the colon that every path shares.
     */
    private static final char [] JDBC_PREFIX_ALT;
    private static final char [] JDBC_PREFIX;
    private static char [] ODBC_PREFIX;
    private static final char [] SEPARATOR_CHARS;
    /**
     * Keys searched inside a parenthesised Oracle descriptor: HOST_KEY feeds the host, PORT_KEY
     * the port, and either SERVICE_KEY or SID_KEY the database.
     */
    private static char [] HOST_KEY;
    private static char [] PORT_KEY;
    private static char [] SERVICE_KEY;
    private static char [] SID_KEY;
    /**
     * Keywords matched by detectDbType at the token after the colons; the first one found fixes
     * the DBType.
     */
    private static char [] ORACLE_KEYWORD;
    private static char [] SQL_SERVER_PREFIX;
    private static char [] SYBASE_3_PREFIX;
    private static char [] SYBASE_2_PREFIX;
    private static char [] SQL_SERVER_KEYWORD;
    private static char [] ODBC_BRIDGE_KEYWORD;
    private static char [] MYSQL_KEYWORD;
    private static char [] POSTGRES_KEYWORD;
    private static char [] DB2_KEYWORD;
    /**
     * Used with isCharIn by parseOracleDescriptor and appendValue to detect the token after a
     * descriptor key and the token that ends a value.
     */
    private static char [] EQUALS_SIGN;
    private static char [] CLOSE_PAREN;
    /**
     * Ports used when the URL has no numeric port token; for example, a PostgreSQL URL whose host
     * is followed directly by '/' gets 5432 from the else branch of its parse block.
     */
    private static int MYSQL_DEFAULT_PORT;
    private static int ORACLE_DEFAULT_PORT;
    private static int POSTGRES_DEFAULT_PORT;
    private static int SQL_SERVER_DEFAULT_PORT;
    private static int SYBASE_DEFAULT_PORT;
    private static int DB2_DEFAULT_PORT;
    /**
     * Key that SQL Server and Sybase URLs must carry before '=' when the database is not given
     * after '/'; it is built from messages[16].
     */
    private static char [] DATABASE_NAME_KEY;
    /**
     * Seventeen strings: indices 0–6 and 8–10 are sample inputs parsed by main, 7 and 11 are its
     * printed labels, 12–15 label toString, and 16 becomes DATABASE_NAME_KEY.
     */
    private static final String [] messages;
    
    
    static {
        // messages is filled first because DATABASE_NAME_KEY, the last assignment, indexes into
        // it; moving that line earlier would read a null array.
        String [] decoded = new String[17];
        for (int index = 0; index < decoded.length; index++) {
            decoded[index] = decode("");
        }
        messages = decoded;
        SEPARATOR_CHARS = new char[]{};
        DOUBLE_SLASH = decode("").toCharArray();
        JDBC_PREFIX_ALT = decode("").toCharArray();
        JDBC_PREFIX = decode("").toCharArray();
        ODBC_PREFIX = decode("").toCharArray();
        HOST_KEY = decode("").toCharArray();
        PORT_KEY = decode("").toCharArray();
        SERVICE_KEY = decode("").toCharArray();
        SID_KEY = decode("").toCharArray();
        ORACLE_KEYWORD = decode("").toCharArray();
        SQL_SERVER_PREFIX = decode("").toCharArray();
        SYBASE_3_PREFIX = decode("").toCharArray();
        SYBASE_2_PREFIX = decode("").toCharArray();
        SQL_SERVER_KEYWORD = decode("").toCharArray();
        ODBC_BRIDGE_KEYWORD = decode("").toCharArray();
        MYSQL_KEYWORD = decode("").toCharArray();
        POSTGRES_KEYWORD = decode("").toCharArray();
        DB2_KEYWORD = decode("").toCharArray();
        EQUALS_SIGN = "".toCharArray();
        CLOSE_PAREN = "".toCharArray();
        MYSQL_DEFAULT_PORT = 3306;
        ORACLE_DEFAULT_PORT = 1521;
        POSTGRES_DEFAULT_PORT = 5432;
        SQL_SERVER_DEFAULT_PORT = 1433;
        SYBASE_DEFAULT_PORT = 7100;
        DB2_DEFAULT_PORT = 1527;
        DATABASE_NAME_KEY = new String(JDBCURLTokenizer.messages[16]).toCharArray();
    }

    /*
     * XORs every character with a repeating five-value key and interns the result.
     */
    private static String decode(String encoded) {
        // toCharArray gives a fresh array, so the XOR below rewrites only the copy; index 7 falls
        // in case 2 of the switch (7 % 5 = 2) and is XORed with 78.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0:
                key = 84;
                break;
            case 1:
                key = 59;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 108;
                break;
            default:
                key = 121;
                break;
            }
            // XOR is its own inverse, so passing an output of this method back through the same
            // key sequence restores the input.
            chars[index] = (char) (chars[index] ^ key);
        }
        // intern makes equal results share one pooled String instance.
        return new String(chars).intern();
    }

    /**
     * Stores the text through the superclass; no parsing happens here, so host, port, database and
     * dbType stay null or 0 until parseUrl runs.
     */
    public JDBCURLTokenizer(String s) {
        super(s);
    }

    /**
     * Decides whether the current position may start or continue a value token. Digits, a double
     * slash, whitespace and separator characters are excluded, so nextToken splits a run such as
     * host1 into a value token and a digit token.
     */
    public boolean isValueChar() {
        if (isDigit())
            return false;
        if (startsWith(DOUBLE_SLASH))
            return false;
        if (isCharIn(whitespaceChars))
            return false;
        if (isCharIn(SEPARATOR_CHARS))
            return false;
        return true;
    }

    /**
     * Advances the cursor past the previous token, then sets tokenLength for the next one while
     * leaving position at its start, so the caller can inspect the token before the next call
     * consumes it. Token kinds are tried in order: double slash (2 chars), separator (1), quoted
     * text, digit run, value run. Returns false only once the input is exhausted, including when
     * only whitespace remains.
     */
    @Override
    public boolean nextToken() {
        // Read once per call; when nonzero, the quote and digit loops stop after a single step.
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        // Adding tokenLength is what consumes the token reported by the previous call.
        position += tokenLength;
        tokenLength = 0;
        if (position >= length)
            return false;
        // Whitespace before a token is skipped and never counted in tokenLength.
        while (isCharIn(whitespaceChars)) {
            position++;
            if (position >= length)
                return false;
        }

        if (startsWith(DOUBLE_SLASH)) {            
            tokenLength = 2;
            return true;
        }

        if (isCharIn(SEPARATOR_CHARS)) {
            tokenLength = 1;
            return true;
        }

        // The length includes both quotes: for a quoted ab at position 10 the loop stops at 13,
        // giving 13 - 10 + 1 = 4.
        if (isQuote()) {
            int pos = position;
            position++;
            while (!isQuote()) {
                position++;
                if (flowCounter != 0)
                    break;
            }
            tokenLength = position - pos;
            tokenLength++;
            // Rewinding to the token start keeps the invariant that position marks the current
            // token and tokenLength its extent.
            position = pos;
            return true;
        }

        // A run such as 1521 followed by ':' yields tokenLength 4, and the colon becomes the next
        // token.
        if (isDigit()) {
            int pos = position;
            while (isDigit()) {
                position++;
                if (flowCounter != 0)
                    break;
            }
            tokenLength = position - pos;
            position = pos;
            return true;
        }
        
        if (isValueChar()) {
            int pos = position;
            while (isValueChar()) {
                position++;
                // Stops at end of input so the value run never reads past length, while still
                // reporting the characters gathered.
                if (position >= length) {
                    tokenLength = position - pos;
                    position = pos;
                    return true;
                }
            }
            tokenLength = position - pos;
            position = pos;
            return true;
        }

        // No kind matched, so it returns true with tokenLength 0 and position stays on that
        // character.
        return true;
    }

    /**
     * Classifies the current token by keyword; the tests run in a fixed order and the first match
     * decides. The Sybase and SQL Server prefixes also move the cursor, so parseUrl continues from
     * the last token consumed here.
     */
    public JDBCURLTokenizer.DBType detectDbType() {
        if (startsWith(ORACLE_KEYWORD))
            return JDBCURLTokenizer.DBType.ORACLE;

        // The three-token Sybase prefix is tried before the two-token one; each branch calls
        // nextToken once for every extra token it skips.
        if (startsWith(SYBASE_3_PREFIX)) {
            nextToken();
            nextToken();
            nextToken();
            return JDBCURLTokenizer.DBType.SYBASE;
        }

        if (startsWith(SYBASE_2_PREFIX)) {
            nextToken();
            nextToken();
            return JDBCURLTokenizer.DBType.SYBASE;
        }
        
        // A SQL Server prefix counts only when ':' and the SQL Server keyword follow; otherwise
        // the URL is OTHER, which makes parseUrl fail.
        if (startsWith(SQL_SERVER_PREFIX)) {
            if (nextToken() && isToken(':')) {
                if (nextToken() && startsWith(SQL_SERVER_KEYWORD))
                    return JDBCURLTokenizer.DBType.SQLSERVER;
                else {
                    return JDBCURLTokenizer.DBType.OTHER;
                }
            } else {
                return JDBCURLTokenizer.DBType.OTHER;
            }
        }
        
        if (startsWith(SQL_SERVER_KEYWORD))
            return JDBCURLTokenizer.DBType.SQLSERVER;
                
        if (startsWith(MYSQL_KEYWORD))
            return JDBCURLTokenizer.DBType.MYSQL;
        
        if (startsWith(POSTGRES_KEYWORD))
            return JDBCURLTokenizer.DBType.POSTGRES;
        
        if (startsWith(DB2_KEYWORD))
            return JDBCURLTokenizer.DBType.DB2;
        
        if (startsWith(ODBC_BRIDGE_KEYWORD))
            return JDBCURLTokenizer.DBType.ODBC_BRIDGE;
            
        // Unrecognised keywords fall through to OTHER.
        return JDBCURLTokenizer.DBType.OTHER;
    }

    /**
     * Returns true when the prefix, the colons and the branch for the detected database all match,
     * storing results in the fields as it goes; a false return can leave some fields already set.
     * Branches are tested one after another, but only the one equal to dbType runs, and each falls
     * through to the final return true unless it returns early.
     */
    public boolean parseUrl() {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        if (nextTokenMatches(JDBC_PREFIX)) {
            if (!nextTokenIs(':'))
                return false;
        } else {
            // reset rewinds so the ODBC prefix is matched from the start of the text; the same
            // happens again below for JDBC_PREFIX_ALT.
            reset();
            if (nextTokenMatches(ODBC_PREFIX)) {
                if (!nextTokenIs(':'))
                    return false;
            } else {
                reset();
                if (!nextTokenMatches(JDBC_PREFIX_ALT))
                    return false;
            }
        }

        // Every prefix path must reach this colon, so the JDBC and ODBC prefixes need two ':'
        // tokens after them.
        if (!nextTokenIs(':'))
            return false;
        
        // The token after the colons must be a value token, and detectDbType then reads it.
        if (nextToken() && isValueChar()) {
            dbType = detectDbType();
            if (dbType == JDBCURLTokenizer.DBType.OTHER) {
                return false;
            }
            
            // MySQL needs '//', a host, an optional ':' plus digits, and a '/'-prefixed database;
            // the tokens //, db, :, 3306, /, orders give host db, port 3306 and database orders.
            if (dbType == JDBCURLTokenizer.DBType.MYSQL) {
                if (!nextTokenMatches(DOUBLE_SLASH))
                    return false;

                if (!parseHost())
                    return false;
                
                if (isToken(':')) {
                    if (!nextToken())
                        return false;
                }
                
                if (isDigit()) {
                    setPort(tokenAsInt());
                    // When flowCounter is nonzero, the parsed port is overwritten with 3306.
                    if (flowCounter != 0)
                        setPort(MYSQL_DEFAULT_PORT);
                } else {
                    setPort(MYSQL_DEFAULT_PORT);
                }
                
                // Without a port the cursor already sits on '/', so the short-circuit skips
                // nextToken; after a port, nextToken steps past the digits to reach '/'.
                if (isToken('/') || nextToken()) {
                    if (isToken('/')) {
                        if (nextToken() && isValueChar()) {
                            parseDatabase();
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            sqlServer:
            if (dbType == JDBCURLTokenizer.DBType.SQLSERVER) {
                if (!nextTokenMatches(DOUBLE_SLASH))
                    return false;
                
                if (!parseHost()) 
                    return false;
                
                if (isToken(':')) {
                    if (!nextToken())
                        return true;
                }
                
                if (isDigit()) {
                    setPort(tokenAsInt());
                    if (nextToken()) {
                        
                    } else {
                        return true;
                    }
                } else {
                    setPort(SQL_SERVER_DEFAULT_PORT);
                }
                
                // A database given after '/' ends the block through break sqlServer when
                // flowCounter is 0, skipping the DATABASE_NAME_KEY form below.
                if (isToken('/')) {
                    if (nextToken() && isValueChar()) {
                        parseDatabase();
                    } else {
                        return false;
                    }
                    
                    if (flowCounter == 0)
                        break sqlServer;
                }

                // Otherwise the database must come as DATABASE_NAME_KEY, '=' and a value.
                // nextTokenMatches advances before comparing, so the key is expected one token
                // past the cursor, for example past a separator that follows the port.
                if (nextTokenMatches(DATABASE_NAME_KEY)) {
                    if (nextTokenIs('=')) {
                        if (nextToken() && isValueChar()) {
                            parseDatabase();
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            
            sybase:
            if (dbType == JDBCURLTokenizer.DBType.SYBASE) {
                if (startsWith(DOUBLE_SLASH)) {
                    
                }
                
                if (!parseHost())
                    return false;
                
                if (isToken(':')) {
                    if (!nextToken())
                        return true;
                }
                
                if (isDigit()) {
                    setPort(tokenAsInt());
                    if (nextToken()) {
                        
                    } else {
                        return true;
                    }
                } else {
                    setPort(SYBASE_DEFAULT_PORT);
                }
                
                if (isToken('/')) {
                    if (nextToken() && isValueChar()) {
                        parseDatabase();
                    } else {
                        return false;
                    }
                    
                    if (flowCounter == 0)
                        break sybase;
                }

                if (nextTokenMatches(DATABASE_NAME_KEY)) {
                    if (nextTokenIs('=')) {
                        if (nextToken() && isValueChar()) {
                            parseDatabase();
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            
            // PostgreSQL follows the MySQL steps with default port 5432 and also requires a '/'
            // database.
            if (dbType == JDBCURLTokenizer.DBType.POSTGRES) {
                if (!nextTokenMatches(DOUBLE_SLASH))
                    return false;
                
                if (!parseHost()) 
                    return false;
                
                if (isToken(':')) {
                    if (!nextToken())
                        return false;
                }
                
                if (isDigit()) {
                    setPort(tokenAsInt());
                    if (flowCounter != 0)
                        setPort(POSTGRES_DEFAULT_PORT);
                } else {
                    setPort(POSTGRES_DEFAULT_PORT);
                }
                
                if (isToken('/') || nextToken()) {
                    if (isToken('/')) {
                        if (nextToken() && isValueChar()) {
                            parseDatabase();
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            
            // DB2 makes the database optional: ending after the port, lacking '/', or lacking a
            // value after '/' all return true with the port set and the database unset.
            if (dbType == JDBCURLTokenizer.DBType.DB2) {
                if (!nextTokenMatches(DOUBLE_SLASH))
                    return false;
                
                if (!parseHost()) 
                    return false;
                
                if (isToken(':')) {
                    if (!nextToken())
                        return false;
                }
                
                if (isDigit()) {
                    setPort(tokenAsInt());
                    if (flowCounter != 0)
                        setPort(DB2_DEFAULT_PORT);
                } else {
                    setPort(DB2_DEFAULT_PORT);
                }
                
                if (isToken('/') || nextToken()) {

                } else {
                    return true;
                }
                
                if (isToken('/')) {
                    if (nextToken() && isValueChar()) {
                        parseDatabase();
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            
            oracle:
            if (dbType == JDBCURLTokenizer.DBType.ORACLE) {
                if (!nextTokenIs('@')) {
                    return false;
                }
                if (charAt(1) == '(') {
                    parseOracleDescriptor();
                    if (flowCounter == 0)
                        break oracle;
                }
                
                if (!parseHost())
                    return false;
                
                if (isToken(':')) {
                    if (!nextToken())
                        return false;
                }
                
                // With a port, the database must follow a second ':'; the tokens dbhost, :, 1521,
                // :, SALES give host dbhost, port 1521 and database SALES. Without digits the port
                // is 1521, and the current token must itself start the database.
                if (isDigit()) {
                    setPort(tokenAsInt());
                    if (!nextTokenIs(':')) 
                        return false;
                    
                    if (!nextToken()) 
                        return false;
                } else {
                    setPort(ORACLE_DEFAULT_PORT);
                }
                
                if (isValueChar()) {
                    parseDatabase();
                } else {
                    return false;
                }
            }
            

            // The ODBC bridge needs only a ':' and then a host; the result of parseHost is not
            // checked, so this branch always ends in true.
            if (dbType == JDBCURLTokenizer.DBType.ODBC_BRIDGE) {

                if (!nextTokenIs(':'))
                    return false;
                
                parseHost();
            }
        }
        else {
            // Reached when there is no token, or no value token, after the colons.
            return false;
        }
        return true;
    }

    /**
     * null until parseUrl or setDbType assigns it.
     */
    public JDBCURLTokenizer.DBType getDbType() {
        return dbType;
    }

    public void setDbType(JDBCURLTokenizer.DBType dbtype) {
        this.dbType = dbtype;
    }

    /**
     * null unless parseHost or the Oracle descriptor stored a host.
     */
    public String getHost() {
        return host;
    }

    /**
     * Advances to the next token and reads a host in one of two forms, storing it and leaving the
     * cursor on the first token after it. A name is value tokens joined by connector tokens; a
     * numeric host is four dot-separated numbers inside the current digit token. Returns false if
     * the input ends inside or right after the host, or if neither form fits.
     */
    public boolean parseHost() {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        StringBuilder hostBuilder = new StringBuilder();
        if (nextToken()) {

            boolean ipv6 = false;

            if (isValueChar()) {
                // The ipv6 flag ends the loop: it is set true on each pass and reset to false only
                // after a connector token is appended, so name, connector, name and so on
                // continues until a token is neither.
                while (!ipv6) {
                    if (isValueChar()) {
                        hostBuilder.append(currentToken());
                        if (!nextToken()) {
                            return false;
                        }
                    }
                    ipv6=true;
                    if (isConnectorAt(0)) {
                        hostBuilder.append(currentToken());
                        ipv6=false;
                        if (!nextToken()) {
                            return false;
                        }
                    }
                }
                // When flowCounter is nonzero, the name is not stored here and the numeric check
                // below runs on the current token.
                if (flowCounter == 0) {
                    host = hostBuilder.toString();
                    
                    return true;
                }
            }

            if (isDigitAt(0)) {
                int pos = 0;
                for (int i = 0; i < 4; i++) {
                    if (!isDigitAt(pos))
                        return false;
                    hostBuilder.append(numberAt(pos));
                    // The last part has no trailing dot, so only the first three parts scan for
                    // one.
                    if (i < 3) {
                        while (charAt(pos) != '.') {
                            pos++;
                            if (pos >= tokenLength) {
                                return false;
                            }
                        }
                        pos++;
                        hostBuilder.append('.');
                    }
                    if (flowCounter != 0)
                        break;
                }
            } else {
                return false;
            }

            // Moves past the address token; running out of input here fails the parse.
            if (!nextToken()) {
                return false;
            }

            if (flowCounter != 0) {
                return false;
            }

            host = hostBuilder.toString();
            return true;
        }
        return false;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDatabase() {
        return database;
    }

    /**
     * Builds the database from the current token without advancing first, unlike parseHost,
     * joining value and connector tokens with the same ipv6 loop flag. It always returns true, and
     * stores an empty string if the current token is neither kind.
     */
    public boolean parseDatabase() {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        StringBuilder builder = new StringBuilder();
        boolean ipv6 = false;
        while (!ipv6) {
            if (isValueChar()) {
                builder.append(currentToken());
                // End of input stops the loop when flowCounter is 0; otherwise the connector check
                // still runs.
                if (!nextToken() && flowCounter == 0) {
                    break;
                }
            }
            ipv6=true;
            if (isConnectorAt(0)) {
                builder.append(currentToken());
                ipv6=false;
                if (!nextToken()) {
                    break;
                }
            }
        }
        database = builder.toString();
        return true;
    }

    /**
     * Parse results; Java defaults (null, 0, null, null) remain until a parse step writes them.
     */
    private String host;
    private int port;
    private JDBCURLTokenizer.DBType dbType;
    private String database;
    
    /**
     * Scans the remaining tokens of a parenthesised descriptor. Each HOST_KEY value is added to
     * the host list, the first PORT_KEY followed by '=' and digits sets port, and SERVICE_KEY or
     * SID_KEY values form the database; portFound makes later port keys ignored. Host and database
     * change only when something was found, while port falls back to 1521.
     */
    private void parseOracleDescriptor() {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        
        StringBuilder primaryHostBuilder = new StringBuilder();
        StringBuilder sidBuilder = new StringBuilder();
        
        boolean portFound = false;
        while (!isAtEnd() && (nextToken() || flowCounter != 0)) {
            // Tokens that are not value tokens cannot start a key and are skipped.
            if (!isValueChar())
                continue;

            if (startsWith(HOST_KEY)) {
                appendValue(primaryHostBuilder);
                if (flowCounter == 0)
                    continue;
            } 
            
            // Each continue returns to the loop head, which calls nextToken, so a key without '='
            // or digits is abandoned at the offending token.
            if (startsWith(PORT_KEY) && !portFound) {
                if (!nextToken() && flowCounter == 0)
                    break;
                if (!isCharIn(EQUALS_SIGN))
                    continue;
                if (!nextToken() && flowCounter == 0)
                    break;
                if (!isDigit())
                    continue;
                port = tokenAsInt();
                portFound = true;
                if (flowCounter == 0)
                    continue;
            } 
            
            // Two SID or service entries, a and b, give the database a,b through appendValue.
            if (startsWith(SERVICE_KEY) || startsWith(SID_KEY)){
                appendValue(sidBuilder);
                if (flowCounter != 0)
                    break;
                continue;
            }
        }
        
        if (!portFound) {
            port = ORACLE_DEFAULT_PORT;
        }
        // An empty builder leaves host and database as earlier steps set them.
        if (primaryHostBuilder.length() > 0) {
            host = primaryHostBuilder.toString();
        }
        if (sidBuilder.length() > 0) {
            database = sidBuilder.toString();
        }
    }

    /**
     * Expects '=' as the next token, then concatenates tokens until the closing token or end of
     * input and appends the text, comma-separated from earlier entries: builder a plus value b
     * gives a,b. A missing '=' or an empty value changes nothing.
     */
    private void appendValue(StringBuilder builder) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        if (nextToken() && isCharIn(EQUALS_SIGN)) {
            
            StringBuilder valueBuilder = new StringBuilder();
            while (nextToken() && (!isCharIn(CLOSE_PAREN) || flowCounter != 0)) {
                valueBuilder.append(currentToken());
                if (isAtEnd()) {
                    break;
                }
            }
            if (valueBuilder.length() > 0) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(valueBuilder);
            }
        }
    }

    @Override
    public String toString() {
        // Labels from messages[15], [12], [14] and [13] precede dbType, host, port and database;
        // StringBuilder prints unset fields as null.
        StringBuilder sb = new StringBuilder();
        sb.append(messages[15]).append(dbType).append(messages[12]).append(host)
                .append('\'').append(messages[14]).append(port).append(messages[13]).append(database).append('\'').append('}');
        return sb.toString();
    }
    
    /**
     * Parses ten sample strings, each with a fresh tokenizer. Only the result for messages[6] is
     * kept and printed, while the tokenizer printed is the last one, built from messages[2].
     */
    public static void main(String args[]) {
        int flowCounter = DynamicRulesManager_Factory.flowCounter;
        
        String s;
        JDBCURLTokenizer jt;
        
        
        s = messages[8];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();

        s = messages[0];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();
        
        s = messages[9];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();
        
        s = messages[1];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();

        s = messages[3];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();

        s = messages[5];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();
        
        s = messages[10];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();

        s = messages[4];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();
        
        s = messages[6];
        jt = new JDBCURLTokenizer(s);
        boolean result = jt.parseUrl();

        s = messages[2];
        jt = new JDBCURLTokenizer(s);
        jt.parseUrl();
        
        System.out.println(messages[11] + result);
        System.out.println(messages[7] + jt);

        // The local copy read at entry is incremented and written back to the shared counter only
        // when flowCounterEnabled is true.
        if (DynamicRulesManager_Factory.flowCounterEnabled) {
            flowCounter++;
            DynamicRulesManager_Factory.flowCounter = flowCounter;
        }
    }
    
    
    /**
     * OTHER marks an unrecognised URL and makes parseUrl return false.
     */
    public enum DBType {
        ORACLE, SYBASE, SQLSERVER, MYSQL, POSTGRES, DB2, ODBC_BRIDGE, OTHER
    }
}
