grammar Css;

options
{
	output = AST;
	ASTLabelType = CommonTree;
	tokenVocab = CssTokens;
}

@parser::header
{
package com.aspose.css.css;
}

@lexer::header
{
package com.aspose.css.css;
}

@parser::members
{
	public Tree styleSheet() throws RecognitionException
	{
		return (Tree)styleSheetRoot().getTree();
	}

	public Tree declarationList() throws RecognitionException
	{
		return (Tree)declarationListRoot().getTree();
	}

	@Override
	public void emitErrorMessage(String msg)
	{
		// Errors reach the caller as error nodes in the tree.
	}

	private boolean adjacent()
	{
		return input.LT(-1).getTokenIndex() + 1 == input.LT(1).getTokenIndex();
	}

	private void skipStatement()
	{
		skipStatement(0);
	}

	/**
	 * A missing colon is not made up: a declaration without its colon is an error and is dropped.
	 */
	@Override
	protected Object recoverFromMismatchedToken(IntStream input, int ttype, BitSet follow) throws RecognitionException
	{
		if (ttype == COLON)
			throw new MismatchedTokenException(ttype, input);
		return super.recoverFromMismatchedToken(input, ttype, follow);
	}

	private void skipDeclaration()
	{
		int depth = 0;
		while (input.LA(1) != Token.EOF && (depth > 0 || input.LA(1) != SEMI && input.LA(1) != RBRACE))
		{
			int type = input.LA(1);
			input.consume();
			if (type == LBRACE)
				depth++;
			else if (type == RBRACE)
				depth--;
		}
	}

	private void skipInnerStatement(int depth)
	{
		while (input.LA(1) != Token.EOF && (depth > 0 || input.LA(1) != RBRACE))
		{
			int type = input.LA(1);
			input.consume();
			if (type == LBRACE)
				depth++;
			else if (type == RBRACE && --depth == 0)
				return;
			else if (type == SEMI && depth == 0)
				return;
		}
	}

	private void skipStatement(int depth)
	{
		while (input.LA(1) != Token.EOF)
		{
			int type = input.LA(1);
			input.consume();
			if (type == LBRACE)
				depth++;
			else if (type == RBRACE && --depth <= 0)
				return;
			else if (type == SEMI && depth == 0)
				return;
		}
	}
}

@lexer::members
{
	@Override
	public Token emit()
	{
		CommonToken t = state.type == IDENT
			? new IdentifierElement(input, state.type, state.channel, state.tokenStartCharIndex, getCharIndex() - 1)
			: new CommonToken(input, state.type, state.channel, state.tokenStartCharIndex, getCharIndex() - 1);
		t.setLine(state.tokenStartLine);
		t.setText(state.text);
		t.setCharPositionInLine(state.tokenStartCharPositionInLine);
		emit(t);
		return t;
	}

	@Override
	public void emitErrorMessage(String msg)
	{
	}

	private int atKeywordType(String text)
	{
		String name = text.substring(1).toLowerCase(java.util.Locale.ROOT);
		if (name.equals("import"))
			return IMPORT_SYM;
		if (name.equals("media"))
			return MEDIA_SYM;
		if (name.equals("page"))
			return PAGE_SYM;
		if (name.equals("font-face"))
			return FONT_FACE_SYM;
		if (name.equals("namespace"))
			return NAMESPACE_SYM;
		if (name.equals("charset"))
			return CHARSET_SYM;
		return ATKEYWORD;
	}
}

styleSheetRoot
	: (options {greedy=true;}: CHARSET_SYM STRING SEMI)? statement* EOF -> ^(STYLESHEET statement*)
	;

declarationListRoot
	: declarations EOF -> ^(INLINE_STYLE declarations)
	;

statement
	: ruleset
	| media
	| page
	| fontFace
	| importRule
	| namespaceRule
	| unknownAtRule
	| stray
	;

stray
@init { Token first = input.LT(1); }
	: ( RBRACE | SEMI | LBRACE | RBRACKET | LPAREN | RPAREN | GREATER | PLUS | MINUS | TILDE | PIPE | COMMA | SLASH
	  | EXCL | EQUALS | INCLUDES | DASHMATCH | PREFIXMATCH | SUFFIXMATCH | SUBSTRINGMATCH | ANY | STRING | URI
	  | FUNCTION | NUMBER | PERCENTAGE | DIMENSION | CHARSET_SYM
	  )
	  {
		if (first.getType() != RBRACE && first.getType() != SEMI)
			skipStatement(first.getType() == LBRACE ? 1 : 0);
	  }
	  -> { adaptor.errorNode(input, first, input.LT(-1), new NoViableAltException("", 0, 0, input)) }
	;

ruleset
	: selector (COMMA selector)* declarationBlock -> ^(RULE selector+ declarationBlock)
	;
	catch [RecognitionException re]
	{
		reportError(re);
		skipStatement();
		retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
	}

media
	: MEDIA_SYM mediaQueryList? LBRACE (ruleset | innerStray)* RBRACE -> ^(MEDIA mediaQueryList? ruleset* innerStray*)
	;

innerStray
@init { Token first = input.LT(1); }
	: ( SEMI | LBRACE | RBRACKET | LPAREN | RPAREN | GREATER | PLUS | MINUS | TILDE | PIPE | COMMA | SLASH
	  | EXCL | EQUALS | INCLUDES | DASHMATCH | PREFIXMATCH | SUFFIXMATCH | SUBSTRINGMATCH | ANY | STRING | URI
	  | FUNCTION | NUMBER | PERCENTAGE | DIMENSION | CHARSET_SYM | ATKEYWORD | MEDIA_SYM | PAGE_SYM
	  | FONT_FACE_SYM | IMPORT_SYM | NAMESPACE_SYM
	  )
	  {
		if (first.getType() != SEMI)
			skipInnerStatement(first.getType() == LBRACE ? 1 : 0);
	  }
	  -> { adaptor.errorNode(input, first, input.LT(-1), new NoViableAltException("", 0, 0, input)) }
	;

mediaQueryList
	: mediaQuery (COMMA mediaQuery)* -> mediaQuery+
	;

mediaQuery
	: mediaTerm+ -> ^(MEDIA_QUERY mediaTerm+)
	;

mediaTerm
	: IDENT
	| LPAREN IDENT (COLON term+)? RPAREN -> ^(MEDIA_FEATURE IDENT term*)
	;

page
	: PAGE_SYM IDENT? pseudo? declarationBlock -> ^(PAGE IDENT? pseudo? declarationBlock)
	;

fontFace
	: FONT_FACE_SYM declarationBlock -> ^(FONT_FACE declarationBlock)
	;

importRule
	: IMPORT_SYM (s=STRING | u=URI) mediaQueryList? SEMI -> ^(IMPORT $s? $u? mediaQueryList?)
	;

namespaceRule
	: NAMESPACE_SYM IDENT? (s=STRING | u=URI) SEMI -> ^(NAMESPACE IDENT? $s? $u?)
	;

unknownAtRule
	: ATKEYWORD { skipStatement(); } ->
	;

selector
	: compound (combinator compound)*
	;

combinator
	: GREATER -> CHILD[$GREATER]
	| PLUS -> ADJACENT[$PLUS]
	| TILDE -> SIBLING[$TILDE]
	| -> DESCENDANT
	;

compound
	: typeSelector ({adjacent()}?=> simpleTail)* -> ^(SELECTOR typeSelector simpleTail*)
	| simpleTail ({adjacent()}?=> simpleTail)* -> ^(SELECTOR simpleTail+)
	;

typeSelector
	: (IDENT PIPE) => p=IDENT PIPE (n=IDENT | s=STAR) -> ^(ELEMENT ^(NS_PREFIX $p) $n? $s?)
	| (STAR PIPE) => STAR PIPE (n=IDENT | s=STAR) -> ^(ELEMENT $n? $s?)
	| IDENT
	| STAR -> ^(ELEMENT STAR)
	;

simpleTail
	: HASH
	| CLASS
	| attrib
	| pseudo
	;

attrib
	: LBRACKET attribName (attribOperator (v=IDENT | v=STRING))? RBRACKET -> ^(ATTRIB attribName attribOperator? $v?)
	;

attribName
	: IDENT
	| p=IDENT PIPE n=IDENT -> ^(NS_PREFIX $p) $n
	| PIPE n=IDENT -> NS_PREFIX $n
	;

attribOperator
	: EQUALS
	| INCLUDES
	| DASHMATCH
	| PREFIXMATCH
	| SUFFIXMATCH
	| SUBSTRINGMATCH
	;

pseudo
	: COLON c=COLON? IDENT -> ^(PSEUDO $c? IDENT)
	| COLON c=COLON? FUNCTION pseudoArgument* RPAREN -> ^(PSEUDO $c? FUNCTION pseudoArgument*)
	;

pseudoArgument
	: typeSelector
	| simpleTail
	| NUMBER
	| DIMENSION
	| PLUS
	| MINUS
	| COMMA
	| STRING
	;

declarationBlock
	: LBRACE declarations RBRACE -> declarations
	;

declarations
	: declaration? (SEMI declaration?)* -> ^(DECLARATIONS declaration*)
	;

declaration
	: IDENT COLON expr prio? -> ^(DECLARATION prio? IDENT ^(VALUE expr))
	;
	catch [RecognitionException re]
	{
		reportError(re);
		skipDeclaration();
		retval.tree = (CommonTree)adaptor.errorNode(input, retval.start, input.LT(-1), re);
	}

prio
	: EXCL IDENT -> ^(IMPORTANT IDENT)
	;

expr
	: term+
	;

term
	: IDENT
	| STRING
	| URI
	| NUMBER
	| PERCENTAGE
	| DIMENSION
	| HASH
	| COMMA
	| SLASH
	| PLUS
	| MINUS
	| FUNCTION expr? RPAREN -> ^(FUNCTION ^(VALUE expr?))
	;

fragment HEXCHAR
	: '0'..'9' | 'a'..'f' | 'A'..'F'
	;

fragment NONASCII
	: '\u0080'..'\uFFFE'
	;

fragment ESCAPE
	: '\\' ( HEXCHAR (options {greedy=true;}: HEXCHAR)* (options {greedy=true;}: ' ' | '\t' | '\r' | '\n' | '\f')?
	       | ~('\r' | '\n' | '\f' | '0'..'9' | 'a'..'f' | 'A'..'F')
	       )
	;

fragment NMSTART
	: 'a'..'z' | 'A'..'Z' | '_' | NONASCII | ESCAPE
	;

fragment NMCHAR
	: NMSTART | '0'..'9' | '-'
	;

fragment STRING_BODY
	: '"' (ESCAPE | '\\' ('\r'? '\n' | '\r' | '\f') | ~('"' | '\\' | '\r' | '\n' | '\f'))* '"'
	| '\'' (ESCAPE | '\\' ('\r'? '\n' | '\r' | '\f') | ~('\'' | '\\' | '\r' | '\n' | '\f'))* '\''
	;

fragment URL_BODY
	: (options {greedy=true;}: ' ' | '\t' | '\r' | '\n' | '\f')*
	  ( STRING_BODY | (ESCAPE | ~(')' | '(' | '"' | '\'' | '\\' | ' ' | '\t' | '\r' | '\n' | '\f'))* )
	  (' ' | '\t' | '\r' | '\n' | '\f')* ')'
	;

IDENT
	: '-'? NMSTART NMCHAR*
	  ( '(' { $type = FUNCTION; }
	    ( {getText().equalsIgnoreCase("url(")}?=> URL_BODY { $type = URI; } )?
	  )?
	;

ATKEYWORD
	: '@' '-'? NMSTART NMCHAR* { $type = atKeywordType(getText()); }
	;

STRING
	: STRING_BODY
	;

HASH
	: '#' NMCHAR+
	;

CLASS
	: '.' NMSTART NMCHAR*
	;

NUMBER
	: ('+' | '-')? ('0'..'9'+ ('.' '0'..'9'+)? | '.' '0'..'9'+)
	  ( '%' { $type = PERCENTAGE; }
	  | NMSTART NMCHAR* { $type = DIMENSION; }
	  )?
	;

COMMENT
	: '/*' (options {greedy=false;}: .)* '*/' { $channel = HIDDEN; }
	;

WS
	: (' ' | '\t' | '\r' | '\n' | '\f')+ { $channel = HIDDEN; }
	;

CDO : '<!--' { $channel = HIDDEN; } ;
CDC : '-->' { $channel = HIDDEN; } ;

LBRACE : '{' ;
RBRACE : '}' ;
LBRACKET : '[' ;
RBRACKET : ']' ;
LPAREN : '(' ;
RPAREN : ')' ;
SEMI : ';' ;
COLON : ':' ;
COMMA : ',' ;
GREATER : '>' ;
PLUS : '+' ;
MINUS : '-' ;
TILDE : '~' ;
PIPE : '|' ;
STAR : '*' ;
SLASH : '/' ;
EXCL : '!' ;
EQUALS : '=' ;
INCLUDES : '~=' ;
DASHMATCH : '|=' ;
PREFIXMATCH : '^=' ;
SUFFIXMATCH : '$=' ;
SUBSTRINGMATCH : '*=' ;

ANY : . ;
